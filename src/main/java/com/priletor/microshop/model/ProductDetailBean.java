/*
 * Wraps a product detail reply: the base response carries a ProductDetailData holding the
 * ProductBean, fail list, quality check and request data, and a coupon id is kept on the response
 * itself. ProductDetailData also pushes its request data into the product it holds.
 */
package com.priletor.microshop.model;

import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.basebusiness.domain.base.NextPageable;

import java.io.Serializable;
import java.util.Map;

public class ProductDetailBean extends BaseResponse<ProductDetailBean.ProductDetailData> implements Serializable {

    private static final long serialVersionUID = -7029090427143374745L;

    private String couponId;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    @Override
    public boolean hasData() {
        // True whenever data is present, even if that data holds no product.
        if (getData() != null) {
            return true;
        }
        return false;
    }

    public static class ProductDetailData implements NextPageable,Serializable {
        /**
         * product : {}
         * faillist : {}
         */
        private static final long serialVersionUID = -7693123888298485308L;
        private ProductBean product;
        private FaillistBean faillist;

        private Object qualityCheck;

        public Object getQualityCheck() {
            return qualityCheck;
        }

        public void setQualityCheck(Object qualityCheck) {
            this.qualityCheck = qualityCheck;
        }

        private RequestDataBean request_data;

        public ProductBean getProduct() {
            return product;
        }

        public void setProduct(ProductBean product) {
            this.product = product;
        }

        public FaillistBean getFaillist() {
            return faillist;
        }

        public void setFaillist(FaillistBean faillist) {
            this.faillist = faillist;
        }

        public RequestDataBean getRequest_data() {
            return request_data;
        }

        /**
         * Copies the request data into the product only when both are non-null, so the product
         * must be set first; setProduct copies nothing, and a null argument leaves the product's
         * earlier copy in place.
         */
        public void setRequest_data(RequestDataBean request_data) {
            if (request_data != null && product != null) {
                product.setRequestDataBean(request_data);
            }

            this.request_data = request_data;
        }

        /**
         * Always false, and getNext_query returns null: detail data is a single page.
         */
        @Override
        public boolean hasNextPage() {
            return false;
        }

        @Override
        public Map<String, String> getNext_query() {
            return null;
        }
    }
}
