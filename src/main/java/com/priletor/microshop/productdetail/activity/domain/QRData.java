/*
 * Payload of the QR replies: the poster address, a level block and a share block. level_status
 * picks which share figure applies: cash_price for cash or score for points. The payload is a
 * single page.
 */
package com.priletor.microshop.productdetail.activity.domain;

import com.priletor.basebusiness.domain.base.NextPageable;

import java.io.Serializable;
import java.util.Map;

/**
 * QR share data of a product: the poster image with its QR code, the sharer's level and what the
 * sharer earns per sale.
 */
public class QRData implements NextPageable, Serializable {

    private static final long serialVersionUID = -4467281935516390671L;

    /**
     * Address of the poster image that carries the QR code.
     */
    private String shareImg;
    /**
     * Either nested block may be null, since the setters accept null and nothing checks them.
     */
    private LevelInfoBean level_info;
    private ProductShareBean productShare;

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public LevelInfoBean getLevel_info() {
        return level_info;
    }

    public void setLevel_info(LevelInfoBean level_info) {
        this.level_info = level_info;
    }

    public ProductShareBean getProductShare() {
        return productShare;
    }

    public void setProductShare(ProductShareBean productShare) {
        this.productShare = productShare;
    }

    @Override
    public boolean hasNextPage() {
        // Always false, so paging code never asks for more.
        return false;
    }

    @Override
    public Map<String, String> getNext_query() {
        // Null, because no follow-up request is built from this data.
        return null;
    }

    /**
     * level_status 1 earns cash, 2 earns points.
     */
    public static class LevelInfoBean implements Serializable {

        private static final long serialVersionUID = 3290417519932868735L;

        /**
         * Holds 0 when never set, which is neither of the documented values.
         */
        private int level_status;

        public int getLevel_status() {
            return level_status;
        }

        public void setLevel_status(int level_status) {
            this.level_status = level_status;
        }
    }

    /**
     * Holds both earning figures together; level_status decides which one is meaningful.
     */
    public static class ProductShareBean implements Serializable {

        private static final long serialVersionUID = -8305871349061170296L;

        /**
         * Cash earned per sale, as the server's text.
         */
        private String cck_price;
        /**
         * Points earned per sale.
         */
        private int score;

        public String getCck_price() {
            return cck_price;
        }

        public void setCck_price(String cck_price) {
            this.cck_price = cck_price;
        }

        /**
         * Returns 0 when the score was never set.
         */
        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
