/*
 * Conversation start message that carries the customer's identity. createContent packs the user
 * id, nick name and portrait URI into a User object and serializes it as the extra of the JSON
 * content. parseContent unpacks that extra back into a UserInfo, so the two methods round-trip
 * these three fields.
 */
package com.calravo.imlib.core.message;

import com.calravo.core.utils.storage.UriUtils;
import com.calravo.core.utils.json.JsonUtils;
import com.calravo.imlib.core.db.autogen.User;

/**
 * 用户接入使用
 */
public class StartConversationMessage extends TextMessage {

    private UserInfo customerInfo;

    @Override
    public JSONContent parseContent() {
        JSONContent jsonContent = super.parseContent();
        if (jsonContent != null) {
            // Reads the extra just parsed by the base class; if it does not decode, customerInfo
            // is left unchanged.
            User customer = JsonUtils.fromJson(jsonContent.getExtra(), User.class);
            if (customer != null) {
                customerInfo = new UserInfo();
                customerInfo.setUserId(customer.getUser_id());
                customerInfo.setNickName(customer.getNick_name());
                customerInfo.setPortraitUri(UriUtils.parseUri(customer.getPortrait_url()));
            }
        }
        return jsonContent;
    }

    //透传中传递客户信息数据
    public String createContent() {
        // Only extra is filled in this JSON; type and content are not set here.
        JSONContent jsonContent = new JSONContent();
        User customer = new User();
        // customerInfo must be set beforehand, since its getters are called on it directly.
        customer.setUser_id(customerInfo.getUserId());
        customer.setNick_name(customerInfo.getNickName());
        customer.setPortrait_url(UriUtils.uriToString(customerInfo.getPortraitUri()));
        jsonContent.setExtra(JsonUtils.toJson(customer));
        String content = JsonUtils.toJson(jsonContent);
        return content;
    }

    @Override
    public Type type() {
        return Type.CONVERSATION_START;
    }

    public UserInfo getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(UserInfo customerInfo) {
        this.customerInfo = customerInfo;
    }
}
