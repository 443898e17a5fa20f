/*
 * Models a response whose data holds a shop id, shop details (header image and name) and a waiter
 * entry carrying a session id and a sessionRecent BasicUserInfo. isDataLegal reports whether the
 * waiter's sessionRecent can be reached, and the debug log it writes uses the IM_CHAT tag. All
 * nested classes are non-static inner classes, each with its own serialVersionUID.
 */
package com.calravo.imlib.core.bean;

import com.calravo.core.utils.log.LogUtils;

import java.io.Serializable;

public class TransferInfoResponse extends BaseResponse<TransferInfoResponse.TransferInfoData> {


    private static final long serialVersionUID = 3405312733049877950L;

    public boolean isDataLegal() {

        if (this == null) {
            LogUtils.debug("IM_CHAT", "获取客服转接数据失败...");
            return false;
        }
        else if (getData() != null && getData().getWaiter() != null &&
                getData().getWaiter().getSessionRecent() != null) {
            // Reached only when data, its waiter and the waiter's sessionRecent are all non-null.
            // A waiter carrying just a session id still returns false, and shopId and shopModel
            // are not checked.
            return true;
        }
        else {
            return false;
        }
    }


    /**
     * Non-static, so it can be created only through an enclosing TransferInfoResponse, and it
     * keeps a hidden reference to that instance.
     */
    public class TransferInfoData implements Serializable {

        private static final long serialVersionUID = -7388500115467593776L;
        private String shopId;
        private ShopModel shopModel;
        private TransferInfoWaiter waiter;

        /**
         * @return the shopId
         */
        public String getShopId() {
            return shopId;
        }

        /**
         * @param shopId the shopId to set
         */
        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        /**
         * @return the waiter
         */
        public TransferInfoWaiter getWaiter() {
            return waiter;
        }

        /**
         * @param waiter the waiter to set
         */
        public void setWaiter(TransferInfoWaiter waiter) {
            this.waiter = waiter;
        }

        /**
         * @return the shopModel
         */
        public ShopModel getShopModel() {
            return shopModel;
        }

        /**
         * @param shopModel the shopModel to set
         */
        public void setShopModel(ShopModel shopModel) {
            this.shopModel = shopModel;
        }

        @Override
        public String toString() {
            // Only the waiter is printed; shopId and shopModel are left out.
            return "TransferInfoData{" +
                    "waiter=" + waiter +
                    '}';
        }

        public class ShopModel implements Serializable {

            private static final long serialVersionUID = -834954201050352620L;
            private String shopHeaderImageUrl;
            private String cnName;

            /**
             * @return the shopHeaderImageUrl
             */
            public String getShopHeaderImageUrl() {
                return shopHeaderImageUrl;
            }

            /**
             * @param shopHeaderImageUrl the shopHeaderImageUrl to set
             */
            public void setShopHeaderImageUrl(String shopHeaderImageUrl) {
                this.shopHeaderImageUrl = shopHeaderImageUrl;
            }

            /**
             * @return the cnName
             */
            public String getCnName() {
                return cnName;
            }

            /**
             * @param cnName the cnName to set
             */
            public void setCnName(String cnName) {
                this.cnName = cnName;
            }
        }

        /**
         * Inner class of TransferInfoData, so each waiter belongs to a data instance.
         */
        public class TransferInfoWaiter implements Serializable {

            private static final long serialVersionUID = -5022012790801701870L;
            private String sessionId;
            /**
             * This is the value isDataLegal insists on; getSessionRecent returns null until it is
             * set.
             */
            private BasicUserInfo sessionRecent;

            /**
             * 获取会话Id<br>
             */
            public String getSessionId() {
                return sessionId;
            }

            /**
             * 设置会话Id<br>
             */
            public void setSessionId(String sessionId) {
                this.sessionId = sessionId;
            }

            /**
             * 获取会话信息<br>
             */
            public BasicUserInfo getSessionRecent() {
                return sessionRecent;
            }

            /**
             * 设置会话信息<br>
             */
            public void setSessionRecent(BasicUserInfo sessionRecent) {
                this.sessionRecent = sessionRecent;
            }

            /* (non-Javadoc)
             * @see java.lang.Object#toString()
             */
            @Override
            public String toString() {
                // Prints sessionRecent through its own toString, followed by the session id in
                // quotes.
                return "TransferInfoWaiter{" +
                        "sessionRecent=" + sessionRecent +
                        ", sessionId='" + sessionId + '\'' +
                        '}';
            }
        }

    }
}
