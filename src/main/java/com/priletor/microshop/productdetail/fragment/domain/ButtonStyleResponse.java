/*
 * Wraps a ButtonStyleResponseData payload. It holds notice and shop id strings for the ordinary
 * and vip cases, a vip flag, a list of button strings and an official service string. The payload
 * reports a single page, and hasData only checks that the payload exists.
 */
package com.priletor.microshop.productdetail.fragment.domain;

import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.basebusiness.domain.base.NextPageable;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ButtonStyleResponse extends BaseResponse<ButtonStyleResponse.ButtonStyleResponseData>{
    private static final long serialVersionUID = -5075835257791079929L;

    @Override
    public boolean hasData() {
        return getData() != null;
    }

    /**
     * Static nested, so it can be created and deserialized without an enclosing
     * ButtonStyleResponse.
     */
    public static class ButtonStyleResponseData implements NextPageable,Serializable{

        @Override
        public boolean hasNextPage() {
            // Always false, so this data never asks for a further page.
            return false;
        }

        @Override
        public Map<String, String> getNext_query() {
            // Returns null, not an empty map, so callers must guard against null.
            return null;
        }

        private static final long serialVersionUID = 8990005988593838966L;

        private String notice_ordinary;
        private String notice_vip;
        private String ordinary_shop_id;
        private String vip_shop_id;
        /**
         * A primitive boolean, so a value that was never set reads as false.
         */
        private boolean vip_status;
        /**
         * Null until set. getButton returns this same list object, so changes made through it
         * change this instance.
         */
        private List<String> button;
        private String official_service;

        public String getNotice_ordinary() {
            return notice_ordinary;
        }

        public void setNotice_ordinary(String notice_ordinary) {
            this.notice_ordinary = notice_ordinary;
        }

        public String getNotice_vip() {
            return notice_vip;
        }

        public void setNotice_vip(String notice_vip) {
            this.notice_vip = notice_vip;
        }

        public String getOrdinary_shop_id() {
            return ordinary_shop_id;
        }

        public void setOrdinary_shop_id(String ordinary_shop_id) {
            this.ordinary_shop_id = ordinary_shop_id;
        }

        public String getVip_shop_id() {
            return vip_shop_id;
        }

        public void setVip_shop_id(String vip_shop_id) {
            this.vip_shop_id = vip_shop_id;
        }

        public boolean isVip_status() {
            return vip_status;
        }

        public void setVip_status(boolean vip_status) {
            this.vip_status = vip_status;
        }

        public List<String> getButton() {
            return button;
        }

        public void setButton(List<String> button) {
            this.button = button;
        }

        public String getOfficial_service() {
            return official_service;
        }

        public void setOfficial_service(String official_service) {
            this.official_service = official_service;
        }

        @Override
        public String toString() {
            return "MessageCenterResponseData{" +
                    "notice_ordinary='" + notice_ordinary + '\'' +
                    ", notice_vip='" + notice_vip + '\'' +
                    ", ordinary_shop_id='" + ordinary_shop_id + '\'' +
                    ", vip_shop_id='" + vip_shop_id + '\'' +
                    ", vip_status=" + vip_status +
                    ", button=" + button +
                    ", official_service='" + official_service + '\'' +
                    '}';
        }
    }
}
