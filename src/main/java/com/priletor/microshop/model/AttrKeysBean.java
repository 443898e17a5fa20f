/*
 * A serializable SKU attribute holding its id, display name, colour flag and list of values. Each
 * value can point back at its attribute.
 */
package com.priletor.microshop.model;

import java.io.Serializable;
import java.util.List;

/**
 * One SKU attribute (for example colour or size) with the values it can take. Value ids are the
 * keys used in SkuArrayBean.getAttrs().
 */
public class AttrKeysBean implements Serializable {

    private static final long serialVersionUID = 5301284475562101734L;

    /**
     * The id is kept as a string exactly as received.
     */
    private String id;
    private String name;
    /**
     * "1" marks the colour attribute.
     */
    private String is_color_prop;
    /**
     * The list may be null when it was never set; nothing here creates it.
     */
    private List<AttrValuesBean> attr_values;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIs_color_prop() {
        return is_color_prop;
    }

    public void setIs_color_prop(String is_color_prop) {
        this.is_color_prop = is_color_prop;
    }

    public List<AttrValuesBean> getAttr_values() {
        return attr_values;
    }

    public void setAttr_values(List<AttrValuesBean> attr_values) {
        this.attr_values = attr_values;
    }

    /**
     * One value of an attribute; attKey points back at the attribute that owns it and is linked
     * by ProductBean.getAttr_keys().
     */
    public static class AttrValuesBean implements Serializable {

        private static final long serialVersionUID = -2890419436920512290L;

        private String id;
        private String name;
        /**
         * Transient, so Java serialization drops the back-reference. After deserialization attKey
         * is null until setAttKey is called again.
         */
        private transient AttrKeysBean attKey;

        /**
         * The value id is the key that identifies this value among the attribute's values.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public AttrKeysBean getAttKey() {
            return attKey;
        }

        /**
         * The link is not made by this class. Whatever builds the values must set it, otherwise
         * getAttKey returns null.
         */
        public void setAttKey(AttrKeysBean attKey) {
            this.attKey = attKey;
        }
    }
}
