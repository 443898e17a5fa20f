/*
 * Serializable product selection holding product and SKU ids, quantity, price, stock, SKU
 * attributes and an image. Identity rests on product_id plus product_sku_id, which hashCode and
 * equals both use. setProduct_sku_id also records the first non-empty SKU id as
 * origin_product_sku_id, so the starting choice survives later reselection.
 */
package com.priletor.microshop.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class ProductBaseBean implements Serializable{

    private static final long serialVersionUID = 2045691509595247L;
    private String product_id;
    private String product_sku_id;//通过选择sku得到的sku id
    private String origin_product_sku_id;//原始的sku id
    private String buy_num;//购买数量
    private String version;
    private String shop_id;
    private String sales_price;
    private String sku_values;//sku值
    private String stocks;// 库存
    //Sku属性 (如分别是:颜色,尺寸等,多组属性,如多个颜色,多个尺码)
    private List<AttrKeysBean> attr_keys;
    private List<SkuArrayBean> sku_array;
    private String skuImage;


    @Override
    public int hashCode() {
        // Joins the two ids before hashing, so "12" and "34" hash as "1234", and a null id joins
        // as the text "null". Beans that are equal have equal ids, so they hash alike.
        return (getProduct_id() + getProduct_sku_id()).hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof ProductBaseBean) {
            return equals((ProductBaseBean) obj);
        }
        // Any other type falls back to Object identity.
        return super.equals(obj);
    }

    public boolean equals(ProductBaseBean bean) {
        if (bean == null) {
            return false;
        }
        // If this bean lacks either of its own ids, the method returns false before any
        // comparison.
        if (product_id == null || product_sku_id == null) {
            return false;
        }
        // String.equals returns false rather than throwing when the other bean's id is null.
        return getProduct_id().equals(bean.getProduct_id()) && getProduct_sku_id().equals(bean.getProduct_sku_id());
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_sku_id() {
        return product_sku_id;
    }

    public void setProduct_sku_id(String product_sku_id) {
        this.product_sku_id = product_sku_id;
        // TextUtils.isEmpty treats null and "" alike, so the origin is filled only once. Setting
        // "A" and then "B" leaves product_sku_id as "B" and the origin as "A". An empty first
        // value leaves the origin open for the next call.
        if(TextUtils.isEmpty(origin_product_sku_id)){
            origin_product_sku_id = product_sku_id;
        }
    }

    public String getOrigin_product_sku_id() {
        return origin_product_sku_id;
    }

    public String getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(String buy_num) {
        this.buy_num = buy_num;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getSales_price() {
        return sales_price;
    }

    public void setSales_price(String sales_price) {
        this.sales_price = sales_price;
    }

    public String getStocks() {
        return stocks;
    }

    public void setStocks(String stocks) {
        this.stocks = stocks;
    }

    public String getSku_values() {
        return sku_values;
    }

    public void setSku_values(String sku_values) {
        this.sku_values = sku_values;
    }

    public List<AttrKeysBean> getAttr_keys() {
        return attr_keys;
    }

    public void setAttr_keys(List<AttrKeysBean> attr_keys) {
        this.attr_keys = attr_keys;
    }

    public List<SkuArrayBean> getSku_array() {
        return sku_array;
    }

    public void setSku_array(List<SkuArrayBean> sku_array) {
        this.sku_array = sku_array;
    }

    public void setSkuImage(String skuImage) {
        this.skuImage = skuImage;
    }

    public String getSkuImage() {
        return skuImage;
    }
}
