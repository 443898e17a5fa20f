/*
 * Holds a URL with shop and overseas type values as a serializable bean. All three are strings
 * stored by the setters exactly as given, so null or empty values pass through unchanged.
 */
package com.priletor.microshop.model;

import java.io.Serializable;

public class RequestDataBean implements Serializable {
    private static final long serialVersionUID = -8767387722725483910L;
    private String url;
    private String shop_type;
    private String oversea_type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShop_type() {
        return shop_type;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public String getOversea_type() {
        return oversea_type;
    }

    public void setOversea_type(String oversea_type) {
        this.oversea_type = oversea_type;
    }
}
