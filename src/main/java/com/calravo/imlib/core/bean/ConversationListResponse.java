/*
 * Models a response whose data is a list of conversation entries. Each entry has a shop id, a
 * count, a message and nested shop info giving a display name and a header image URL. isDataLegal
 * lets callers check that the list actually has entries before reading it. The nested classes are
 * non-static inner classes, so each instance belongs to an instance of its enclosing class, and
 * each declares its own serialVersionUID for Java serialization.
 */
package com.calravo.imlib.core.bean;

import java.io.Serializable;
import java.util.List;

public class ConversationListResponse extends BaseResponse<ConversationListResponse.ConversationListData> {


    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -8734036810253552369L;

    public boolean isDataLegal() {
        // Each step is guarded, so a missing level returns false instead of throwing. Null data, a
        // null list or an empty list all give false, while a list with one entry gives true.
        if (getData() != null && getData().getList() != null && getData().getList().size() > 0) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Being non-static, it can be created only through an enclosing ConversationListResponse
     * instance, and it holds a hidden reference to that instance.
     */
    public class ConversationListData implements Serializable {

        private static final long serialVersionUID = -3127021212124847105L;
        private List<ConversationList> list;

        /**
         * @return the list
         */
        public List<ConversationList> getList() {
            return list;
        }

        /**
         * @param list the list to set
         */
        public void setList(List<ConversationList> list) {
            this.list = list;
        }

        /**
         * Also non-static, so each entry hangs off a ConversationListData instance.
         */
        public class ConversationList implements Serializable {

            private static final long serialVersionUID = -8634065915079586662L;
            private String shopId;
            private int count;
            private String msg;
            /**
             * isDataLegal does not look at this field, so callers must check it for null
             * themselves.
             */
            private ShopInfo shopModel;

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
             * @return the shopModel
             */
            public ShopInfo getShopModel() {
                return shopModel;
            }

            /**
             * @param shopModel the shopModel to set
             */
            public void setShopModel(ShopInfo shopModel) {
                this.shopModel = shopModel;
            }

            /**
             * @return the count
             */
            public int getCount() {
                return count;
            }

            /**
             * @param count the count to set
             */
            public void setCount(int count) {
                this.count = count;
            }

            /**
             * @return the msg
             */
            public String getMsg() {
                return msg;
            }

            /**
             * @param msg the msg to set
             */
            public void setMsg(String msg) {
                this.msg = msg;
            }

            public class ShopInfo implements Serializable {

                private static final long serialVersionUID = -3546793190313196172L;
                private String cnName;
                private String shopHeaderImageUrl;

                /**
                 * 获取店招名称<br>
                 */
                public String getCnName() {
                    return cnName;
                }

                /**
                 * 设置店招名称<br>
                 */
                public void setCnName(String cnName) {
                    this.cnName = cnName;
                }

                /**
                 * 获取店招头像<br>
                 */
                public String getShopHeaderImageUrl() {
                    return shopHeaderImageUrl;
                }

                /**
                 * 设置店招头像<br>
                 */
                public void setShopHeaderImageUrl(String shopHeaderImageUrl) {
                    this.shopHeaderImageUrl = shopHeaderImageUrl;
                }
            }
        }
    }
}
