/*
 * Carries one coupon record: a String id and timeout values, alongside three nested beans for the
 * shop, the coupon and the product. Each nested bean is a static Serializable class with plain
 * getters and setters, so the whole graph can go through Java serialization together. The top
 * object implements NextPageable but always reports a single page with no next query. No method
 * validates or converts anything, so values come back exactly as set. Unset ints read as 0 and
 * unset objects as null.
 */
package com.priletor.microshop.productdetail.fragment.domain;

import com.priletor.basebusiness.domain.base.NextPageable;

import java.io.Serializable;
import java.util.Map;

public class CouponData implements NextPageable, Serializable {
    /**
     * Fixed version id. Changing it makes earlier serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -7281285016121795620L;
    /**
     * getShop, getCoupon and getProduct return null until set, so reading through them into a
     * nested getter needs a null check.
     */
    private ShopBean shop;
    private CouponBean coupon;
    private ProductBean product;
    /**
     * timeout is an int and timeout_desc a separate String. Nothing here keeps them in step, so
     * setting one leaves the other unchanged.
     */
    private int timeout;
    private String timeout_desc;
    /**
     * A String id, stored apart from CouponBean's int id. Setting one never touches the other.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public boolean hasNextPage() {
        return false;
    }

    @Override
    public Map<String, String> getNext_query() {
        return null;
    }

    public ShopBean getShop() {
        return shop;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public String getTimeout_desc() {
        return timeout_desc;
    }

    public void setTimeout_desc(String timeout_desc) {
        this.timeout_desc = timeout_desc;
    }

    /**
     * Static nested, so a ShopBean can be built or deserialized without an enclosing CouponData.
     */
    public static class ShopBean implements Serializable {

        private static final long serialVersionUID = 7940889723317532338L;
        private String shop_id;
        private String cn_name;
        private String shop_header;
        /**
         * Kept as a String. ProductBean has its own freight_status and an int free_freight, and
         * none of these is derived from another.
         */
        private String freight_status;

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getCn_name() {
            return cn_name;
        }

        public void setCn_name(String cn_name) {
            this.cn_name = cn_name;
        }

        public String getShop_header() {
            return shop_header;
        }

        public void setShop_header(String shop_header) {
            this.shop_header = shop_header;
        }

        public String getFreight_status() {
            return freight_status;
        }

        public void setFreight_status(String freight_status) {
            this.freight_status = freight_status;
        }
    }

    /**
     * Static nested Serializable bean holding the coupon's own fields. Each getter returns the
     * stored value unchanged.
     */
    public static class CouponBean implements Serializable {
        private static final long serialVersionUID = 993099354618917367L;
        /**
         * An unset id reads as 0, which cannot be told apart from an id that was set to 0.
         */
        private int id;
        /**
         * The face value is a String, so no numeric parsing, rounding or formatting happens in
         * this class.
         */
        private String facevalue;
        /**
         * Start and end times are plain Strings. No format or ordering between them is checked, so
         * an end before the start is stored as given.
         */
        private String start_time;
        private String end_time;
        private String title;
        private String coupon_desc;
        /**
         * The three share strings and the image url are independent. Each getter returns its value
         * as set, or null when unset.
         */
        private String share_desc;
        private String share_friend_desc;
        private String share_img_url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getFacevalue() {
            return facevalue;
        }

        public void setFacevalue(String facevalue) {
            this.facevalue = facevalue;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoupon_desc() {
            return coupon_desc;
        }

        public void setCoupon_desc(String coupon_desc) {
            this.coupon_desc = coupon_desc;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        public String getShare_friend_desc() {
            return share_friend_desc;
        }

        public void setShare_friend_desc(String share_friend_desc) {
            this.share_friend_desc = share_friend_desc;
        }

        public String getShare_img_url() {
            return share_img_url;
        }

        public void setShare_img_url(String share_img_url) {
            this.share_img_url = share_img_url;
        }
    }

    /**
     * Static nested Serializable bean for the product side of the coupon. It needs no enclosing
     * CouponData.
     */
    public static class ProductBean implements Serializable{
        private static final long serialVersionUID = -5495226598798063287L;
        private String product_id;
        private String cn_title;
        /**
         * sales_price is an int while current_price is a String. This class never compares or
         * converts one into the other, so they can disagree.
         */
        private int sales_price;
        private String current_price;
        /**
         * An unset buy_num reads as 0.
         */
        private int buy_num;
        private String image_share_head;
        private String delivery;
        private String freight_status;
        /**
         * A primitive int, so an absent value reads as 0. It is stored apart from the String
         * freight_status just above.
         */
        private int free_freight;

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getCn_title() {
            return cn_title;
        }

        public void setCn_title(String cn_title) {
            this.cn_title = cn_title;
        }

        public int getSales_price() {
            return sales_price;
        }

        public void setSales_price(int sales_price) {
            this.sales_price = sales_price;
        }

        public String getCurrent_price() {
            return current_price;
        }

        public void setCurrent_price(String current_price) {
            this.current_price = current_price;
        }

        public int getBuy_num() {
            return buy_num;
        }

        public void setBuy_num(int buy_num) {
            this.buy_num = buy_num;
        }

        public String getImage_share_head() {
            return image_share_head;
        }

        public void setImage_share_head(String image_share_head) {
            this.image_share_head = image_share_head;
        }

        public String getDelivery() {
            return delivery;
        }

        public void setDelivery(String delivery) {
            this.delivery = delivery;
        }

        public String getFreight_status() {
            return freight_status;
        }

        public void setFreight_status(String freight_status) {
            this.freight_status = freight_status;
        }

        public int getFree_freight() {
            return free_freight;
        }

        public void setFree_freight(int free_freight) {
            this.free_freight = free_freight;
        }
    }
}
