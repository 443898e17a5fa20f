/*
 * Holds a bind result as plain fields with getters and setters, plus a nested level-info object.
 * It implements NextPageable but reports a single page with no next query. Both classes are
 * Serializable, so the object and its nested bean can pass through Java serialization together.
 */
package com.priletor.microshop.productdetail.fragment.domain;

import com.priletor.basebusiness.domain.base.NextPageable;

import java.io.Serializable;
import java.util.Map;

public class BindData implements NextPageable, Serializable {
    @Override
    public boolean hasNextPage() {
        return false;
    }

    @Override
    public Map<String, String> getNext_query() {
        return null;
    }

    /**
     * Fixed version id. If it changes, previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -1375932438338275993L;
    private String cck_uid;
    /**
     * The int fields read as 0 until set, and the String and bean fields read as null.
     */
    private int business_status;
    private int layer_type;
    private LevelInfoBean level_info;

    public String getCck_uid() {
        return cck_uid;
    }

    public void setCck_uid(String cck_uid) {
        this.cck_uid = cck_uid;
    }

    public int getBusiness_status() {
        return business_status;
    }

    public void setBusiness_status(int business_status) {
        this.business_status = business_status;
    }

    public int getLayer_type() {
        return layer_type;
    }

    public void setLayer_type(int layer_type) {
        this.layer_type = layer_type;
    }

    public LevelInfoBean getLevel_info() {
        return level_info;
    }

    public void setLevel_info(LevelInfoBean level_info) {
        this.level_info = level_info;
    }

    /**
     * A non-static inner class, so each instance keeps a reference to an enclosing BindData and
     * cannot be created without one.
     */
    public class LevelInfoBean implements Serializable{
        private static final long serialVersionUID = 1504693239839821228L;
        private int level_status;
        private String pay_url;
        private String provider_id;

        public int getLevel_status() {
            return level_status;
        }

        public void setLevel_status(int level_status) {
            this.level_status = level_status;
        }

        public String getPay_url() {
            return pay_url;
        }

        public void setPay_url(String pay_url) {
            this.pay_url = pay_url;
        }

        public String getProvider_id() {
            return provider_id;
        }

        public void setProvider_id(String provider_id) {
            this.provider_id = provider_id;
        }
    }
}
