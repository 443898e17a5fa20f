/*
 * Wraps the sales-division reply in the shared BaseResponse type. Its data holds at most one
 * order, and it reports a single page.
 */
package com.priletor.microshop.model;

import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.basebusiness.domain.base.NextPageable;

import java.io.Serializable;
import java.util.Map;

/**
 * Response of the sales-division request: the user's latest order at the shop of a product, if
 * any.
 */
public class SalesDivisionBean extends BaseResponse<SalesDivisionBean.SalesDivisionData> {

    private static final long serialVersionUID = -3416043561795271201L;

    /**
     * True for any non-null data object, even when order is null, so callers must test getOrder()
     * as well.
     */
    @Override
    public boolean hasData() {
        return getData() != null;
    }

    /**
     * Implements NextPageable only to fit the shared response type: it reports no further page.
     */
    public static class SalesDivisionData implements NextPageable, Serializable {

        private static final long serialVersionUID = 2215931864208114457L;

        /**
         * Null when the user has no order at this shop.
         */
        private OrderBean order;

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        @Override
        public boolean hasNextPage() {
            // Always false, so paging code never asks for more.
            return false;
        }

        @Override
        public Map<String, String> getNext_query() {
            // Null, because there is no next request to build.
            return null;
        }
    }

    /**
     * A serializable order summary with four string fields.
     */
    public static class OrderBean implements Serializable {

        private static final long serialVersionUID = -7318566052313180235L;

        private String orderSn;
        private String addTime;
        /**
         * The fee is kept as text, not parsed as a number, so it is shown as the server formats
         * it.
         */
        private String orderFee;
        /**
         * orderUrl is kept as a string only; it is not parsed or checked here.
         */
        private String orderUrl;

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getOrderFee() {
            return orderFee;
        }

        public void setOrderFee(String orderFee) {
            this.orderFee = orderFee;
        }

        public String getOrderUrl() {
            return orderUrl;
        }

        public void setOrderUrl(String orderUrl) {
            this.orderUrl = orderUrl;
        }
    }
}
