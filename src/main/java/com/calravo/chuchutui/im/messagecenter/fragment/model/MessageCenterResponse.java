/*
 * Response wrapper whose payload carries the message center config: notice texts for ordinary and
 * VIP users, the shop ids each type is routed to, the VIP flag, the button labels and the official
 * service id. hasData is true when the payload is present. The payload always reports no next
 * page, so it is read as a single result.
 */
package com.calravo.chuchutui.im.messagecenter.fragment.model;

import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.basebusiness.domain.base.NextPageable;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 消息中心返回的请求结果实体
 */
public class MessageCenterResponse extends BaseResponse<MessageCenterResponse.MessageCenterResponseData> {

    /**
     * A fixed id lets data serialized earlier still deserialize; changing it breaks that.
     */
    private static final long serialVersionUID = -5075835257791079929L;

    @Override
    public boolean hasData() {
        // Only the payload is checked, not its fields, so a payload with every field null still
        // counts as data.
        return getData() != null;
    }

    /**
     * The payload is Serializable like the outer response, so the whole response can be
     * serialized.
     */
    public static class MessageCenterResponseData implements NextPageable, Serializable {
        private static final long serialVersionUID = 8990005988593838966L;

        private String notice_ordinary; // 普通用户提示文案
        private String notice_vip; // VIP用户提示文案
        private String ordinary_shop_id; // 普通用户接入店铺id
        private String vip_shop_id; // VIP用户接入店铺id
        /**
         * This is a primitive, so it reads false when no value was set.
         */
        private boolean vip_status; // 是否是VIP用户
        private List<String> button; // 按钮文案配置
        private String official_service; // 官方客服id

        @Override
        public boolean hasNextPage() {
            // The config is one result, with no paging.
            return false;
        }

        @Override
        public Map<String, String> getNext_query() {
            // There is no next page, so there is no query for one.
            return null;
        }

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
            // Lists every field; string values are quoted and the button list uses its own
            // toString.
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
