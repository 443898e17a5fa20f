/*
 * A Serializable bean for a card's fields: a type number, titles, description, image and link
 * URLs, price and order time. Price and order time are kept as strings exactly as given, with no
 * parsing or formatting.
 */
package com.calravo.imlib.ui.bean;

import java.io.Serializable;

/**
 * 图文消息(商品/订单卡片)的内容
 */
public class ImageText implements Serializable {

    private static final long serialVersionUID = -3072301687745713395L;

    /**
     * A primitive, so it reads 0 when unset.
     */
    private int type;
    private String title;
    private String sub_title;
    private String description;
    private String image_url;
    private String url;
    private String price;
    private String order_time;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    /**
     * Prints only type, title and url. The other fields are left out of log output.
     */
    @Override
    public String toString() {
        return "ImageText{" +
                "type=" + type +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
