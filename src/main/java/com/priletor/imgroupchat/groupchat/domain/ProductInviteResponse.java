/*
 * Response carrying product-invite data, namely a QR url and a list of invite image strings;
 * hasData is true exactly when that data object is present.
 */
package com.priletor.imgroupchat.groupchat.domain;

import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.basebusiness.domain.base.NextPageable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class ProductInviteResponse extends BaseResponse<ProductInviteResponse.ProductInviteData> {

    private static final long serialVersionUID = -794120202563937905L;

    @Override
    public boolean hasData() {
        return getData() != null;
    }

    /**
     * Always a single page: hasNextPage is false and getNext_query returns null, so there is never
     * a follow-up query to issue.
     */
    public static class ProductInviteData implements NextPageable, Serializable {

        private static final long serialVersionUID = -1930395762820844447L;
        String qr_url;
        ArrayList<String> invite_img;

        @Override
        public boolean hasNextPage() {
            return false;
        }

        @Override
        public Map<String, String> getNext_query() {
            return null;
        }

        public String getQr_url() {
            return qr_url;
        }

        public void setQr_url(String qr_url) {
            this.qr_url = qr_url;
        }

        public ArrayList<String> getInvite_img() {
            return invite_img;
        }

        public void setInvite_img(ArrayList<String> invite_img) {
            this.invite_img = invite_img;
        }
    }
}
