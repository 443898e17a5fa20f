/*
 * Holds the payload of a product share message as plain serializable beans. The message wraps one
 * ProductDetailData, which carries the product text, a heading, a tracking id, a game flag, a list
 * of ProductListItem entries and the list of share images. Each item holds an image, an image
 * number, a link kind and a ProductDetail whose only flag marks a flash sale. Every accessor reads
 * or writes its field directly, with no checks and no copies, so a list passed to a setter is the
 * same list its getter hands back. Unset objects stay null, numbers 0 and flags false.
 */
package com.priletor.imgroupchat.groupchat.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A product share message (custom type 5): the product's description, its images and share details. */
public class CustomProductExtendData extends BaseCustomData {
    /**
     * Fixed serialization id; changing it, or the nested classes' ids, stops instances saved in
     * the older form from being read back.
     */
    private static final long serialVersionUID = -6470290546342458599L;
    /**
     * Null until setProductShareModel is called, so readers of the share must allow for that.
     */
    private ProductDetailData productShareModel;

    public ProductDetailData getProductShareModel() {
        return productShareModel;
    }

    public void setProductShareModel(ProductDetailData productShareModel) {
        this.productShareModel = productShareModel;
    }

    public static class ProductDetailData implements Serializable {
        private static final long serialVersionUID = 8260812004337218791L;
        private long id;
        private String desc;
        private String heading;
        private String trackId;
        private boolean game;
        /**
         * Stored by reference, so later changes to the passed list show through getList.
         */
        private List<ProductListItem> list;
        /** The share images, one for each item of the list. */
        private ArrayList<String> ad_info;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /** For a game, its game type. */
        public String getHeading() {
            return heading;
        }

        public void setHeading(String heading) {
            this.heading = heading;
        }

        public String getTrackId() {
            return trackId;
        }

        public void setTrackId(String trackId) {
            this.trackId = trackId;
        }

        public boolean isGame() {
            return game;
        }

        public void setGame(boolean game) {
            this.game = game;
        }

        public List<ProductListItem> getList() {
            return list;
        }

        public void setList(List<ProductListItem> list) {
            this.list = list;
        }

        public ArrayList<String> getAd_info() {
            return ad_info;
        }

        public void setAd_info(ArrayList<String> ad_info) {
            this.ad_info = ad_info;
        }
    }

    public static class ProductListItem implements Serializable {
        private static final long serialVersionUID = -2376021563244566489L;
        /** The item links to downloading the app (its image becomes the invite QR image). */
        public static final String LINK_APP = "app";
        /** The item links to joining as a seller (its image becomes an invite image). */
        public static final String LINK_ENTER = "enter";
        private String img_url;
        /**
         * Stays 0 when it is never set.
         */
        private int img_num;
        /**
         * Free text: only the LINK_APP and LINK_ENTER values have constants here, and any other
         * value is kept unchanged.
         */
        private String link;
        private ProductDetail product_detail;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        /** Which invite image to use. */
        public int getImg_num() {
            return img_num;
        }

        public void setImg_num(int img_num) {
            this.img_num = img_num;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public ProductDetail getProduct_detail() {
            return product_detail;
        }

        public void setProduct_detail(ProductDetail product_detail) {
            this.product_detail = product_detail;
        }
    }

    public static class ProductDetail implements Serializable {
        private static final long serialVersionUID = 4100566003551869364L;
        /** A flash-sale product. */
        private boolean active_type;

        public boolean isActive_type() {
            return active_type;
        }

        public void setActive_type(boolean active_type) {
            this.active_type = active_type;
        }
    }
}
