/*
 * Serializable carrier for an installment-purchase entry: an icon, display text and an H5 link,
 * each a String with a getter and setter and no validation.
 */
package com.priletor.microshop.model;

import java.io.Serializable;

public class InstallmentInfoBean implements Serializable{
    private static final long serialVersionUID = 3007762309647929686L;
    /**
     * All three start null and accept null or empty values, so callers decide how to handle a
     * missing icon, text or link.
     */
    private String  installment_icon;//分期购icon
    private String  installment_content;//分期购文案
    private String  installment_url;//分期购h5连接

    public String getInstallment_icon() {
        return installment_icon;
    }

    public void setInstallment_icon(String installment_icon) {
        this.installment_icon = installment_icon;
    }

    public String getInstallment_content() {
        return installment_content;
    }

    public void setInstallment_content(String installment_content) {
        this.installment_content = installment_content;
    }

    public String getInstallment_url() {
        return installment_url;
    }

    public void setInstallment_url(String installment_url) {
        this.installment_url = installment_url;
    }
}
