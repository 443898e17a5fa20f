/*
 * Outgoing reply to a robot menu. It holds the parent menu id, the shop id and the clicked item,
 * and turns them into the text and extra fields only when createContent is called, so repeated
 * calls give the same result.
 */
package com.calravo.imlib.core.message;

import com.calravo.core.utils.json.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class ReplyRobotMessage extends TextMessage {

    private int parentId;
    private int shopId;

    private String itemSelected;//点击的子菜单

    public ReplyRobotMessage() {
    }

    public ReplyRobotMessage(int parentId, int shopId, String clickItem) {
        this.parentId = parentId;//问题id
        this.shopId = shopId;//该问题属于哪个店铺的菜单
        this.itemSelected = clickItem;
    }

    @Override
    public String createContent() {
        // These ids are encoded as JSON in extra. For example, parentId 3 and shopId 7 give an
        // object with shopId 7 and parentId 3, and HashMap does not fix the key order.
        Map<String, Integer> map = new HashMap<>();
        map.put("shopId", shopId);//机器人菜单关联的店铺id
        map.put("parentId", parentId);//机器人菜单问题集id
        String clickItemString = itemSelected;
        //设置默认的话
        setContent("回复机器人菜单");
        //点击的子菜单
        setText(clickItemString);
        setExtra(JsonUtils.toJson(map));
        // Serializes type 5, the clicked item as content and the id map as extra.
        return super.createContent();
    }

    @Override
    public Type type() {
        return Type.QUERY_ROBOT_MENU;
    }

    public static ReplyRobotMessage obtain(int parentId, int shopId, String clickItem){
        ReplyRobotMessage replyRobotMessage = new ReplyRobotMessage(parentId, shopId, clickItem);
        return replyRobotMessage;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

}
