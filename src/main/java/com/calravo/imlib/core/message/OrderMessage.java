/*
 * Order card message built on the text message. After the base class unpacks the JSON content into
 * text and extra, the extra string is read again as image-text data. When that data is type 1 and
 * has native info, the order number, price, time and URL are copied out of it. obtain prepares an
 * outgoing message from a raw extra string, and displayType holds ITEM or BUTTON for callers
 * choosing a layout.
 */
package com.calravo.imlib.core.message;

import com.calravo.core.utils.json.JsonUtils;
import com.calravo.imlib.ui.bean.ImageTextContent;
import com.calravo.imlib.ui.bean.NativeInfo;

public class OrderMessage extends TextMessage {
    /**
     * Parsing never sets this, so it stays ITEM (0) unless a caller changes it.
     */
    private int displayType;
    public static final int ITEM = 0;
    public static final int BUTTON = 1;

    private String orderNumber;

    private String orderPrice;

    private String orderTime;

    private String orderUrl;

    private NativeInfo mNativeInfo;

    public String createContent() {
        //文本作为展示内容，透传依然为内容部分
        return super.createContent();
    }

    @Override
    public JSONContent parseContent() {
        // This must run first because it refreshes extra from the content JSON, and the next step
        // reads that extra.
        JSONContent jsonContent = super.parseContent();
        parseImageTextData();
        return jsonContent;
    }

    private void parseImageTextData() {
        ImageTextContent imageTextContent = JsonUtils.fromJson(getExtra(), ImageTextContent.class);
        // Any other type, missing native info or unreadable extra leaves the four order fields and
        // the native info as they were, which is null on a fresh message.
        if(imageTextContent != null && imageTextContent.getType() == 1 && imageTextContent.getNative_info() != null){
            mNativeInfo = imageTextContent.getNative_info();
            setOrderNumber(mNativeInfo.getOrderSn());
            // The order price and URL come from the product price and product URL of the native
            // info.
            setOrderPrice(mNativeInfo.getProductPrice());
            setOrderTime(mNativeInfo.getOrderTime());
            setOrderUrl(mNativeInfo.getProductUrl());
        }
    }

    @Override
    public Type type() {
        return Type.ORDER;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public String getOrderUrl() {
        return orderUrl;
    }

    public void setOrderUrl(String orderUrl) {
        this.orderUrl = orderUrl;
    }

    public NativeInfo getNativeInfo() {
        return mNativeInfo;
    }

    public void setNativeInfo(NativeInfo nativeInfo) {
        this.mNativeInfo = nativeInfo;
    }

    /**
     * Content String 生成Message实体的工厂方法
     *
     * @param extra 消息内容
     * @return 文本消息实体
     */
    public static OrderMessage obtain(String extra) {
        OrderMessage de = new OrderMessage();
        // Only extra is filled here and text stays null; the order fields stay empty until
        // parseContent runs on this extra.
        de.setExtra(extra);
        // The message is marked outgoing, stamped with the current time, given an empty sender and
        // set to send status CREATE.
        de.setDirection(Direction.SEND);
        de.setTime(System.currentTimeMillis());
        de.setUserInfo(new UserInfo());
        de.setSendStatus(Status.CREATE);
        return de;
    }
}
