/*
 * Product card message on top of the text message. Once the base parse has filled text and extra,
 * extra is decoded again as image-text data, and only type 1 with native info fills the product
 * name, price and URL. obtain builds an outgoing message from an extra string, and displayType
 * carries ITEM or BUTTON for the caller.
 */
package com.calravo.imlib.core.message;

import com.calravo.core.utils.json.JsonUtils;
import com.calravo.imlib.ui.bean.ImageTextContent;
import com.calravo.imlib.ui.bean.NativeInfo;

public class ProductMessage extends TextMessage {
    private String productUrl;

    private String productName;

    private String productPrice;

    /**
     * Parsing never sets this, so it defaults to ITEM (0).
     */
    private int displayType;

    public static final int ITEM = 0;
    public static final int BUTTON = 1;

    private NativeInfo mNativeInfo;

    public String createContent() {
        //文本作为展示内容，透传依然为内容部分
        return super.createContent();
    }

    @Override
    public JSONContent parseContent() {
        // This runs before the image-text step because that step reads the extra this call has
        // just set.
        JSONContent jsonContent = super.parseContent();
        parseImageTextData();
        return jsonContent;
    }

    private void parseImageTextData() {
        ImageTextContent imageTextContent = JsonUtils.fromJson(getExtra(), ImageTextContent.class);
        // In every other case the product fields keep their previous values, which are null on a
        // new instance.
        if(imageTextContent != null && imageTextContent.getType() == 1 && imageTextContent.getNative_info() != null){
            mNativeInfo = imageTextContent.getNative_info();
            setProductName(mNativeInfo.getProductName());
            setProductPrice(mNativeInfo.getProductPrice());
            setProductUrl(mNativeInfo.getProductUrl());
        }
    }

    @Override
    public Type type() {
        return Type.PRODUCT;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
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
    public static ProductMessage obtain(String extra) {
        ProductMessage de = new ProductMessage();
        // Text stays null here; the product fields are filled only when parseContent later runs on
        // this extra.
        de.setExtra(extra);
        // The message is outgoing, timestamped now, with an empty user and send status CREATE.
        de.setDirection(Direction.SEND);
        de.setTime(System.currentTimeMillis());
        de.setUserInfo(new UserInfo());
        de.setSendStatus(Status.CREATE);
        return de;
    }

}
