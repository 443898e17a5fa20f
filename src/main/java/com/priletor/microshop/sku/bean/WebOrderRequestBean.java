/*
 * Serializable holder that maps a key to an OrderReqBean carrying a source key, a source code and
 * a time; CartPresenter.goToOrderConfirm fills one entry keyed by a SKU id and encodes the map
 * into the order page URL.
 */
package com.priletor.microshop.sku.bean;

import java.io.Serializable;
import java.util.Map;

public class WebOrderRequestBean implements Serializable {
    private static final long serialVersionUID = 4279817845764611686L;

    /**
     * Keyed by SKU id when built by goToOrderConfirm; stays null until setAttrs is called.
     */
    private Map<String, OrderReqBean> attrs;

    public Map<String, OrderReqBean> getAttrs() {
        return attrs;
    }

    public void setAttrs(Map<String, OrderReqBean> attrs) {
        this.attrs = attrs;
    }

    public static class OrderReqBean implements Serializable {
        private static final long serialVersionUID = -9182559414491487193L;
        private String from_mkey;
        private String mkey_source;
        /**
         * Milliseconds since the epoch when filled from System.currentTimeMillis.
         */
        private long mkey_time;

        public String getFrom_mkey() {
            return from_mkey;
        }

        public void setFrom_mkey(String from_mkey) {
            this.from_mkey = from_mkey;
        }

        public String getMkey_source() {
            return mkey_source;
        }

        public void setMkey_source(String mkey_source) {
            this.mkey_source = mkey_source;
        }

        public long getMkey_time() {
            return mkey_time;
        }

        public void setMkey_time(long mkey_time) {
            this.mkey_time = mkey_time;
        }
    }
}
