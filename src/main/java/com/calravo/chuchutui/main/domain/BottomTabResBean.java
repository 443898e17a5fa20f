/*
 * Holds the resources for one bottom tab as a serializable value: a module name, a tab name,
 * drawable resource ids for the selected and normal states, and two URL strings, one for debug and
 * one for release. The constructor sets every field, and each field can be replaced later through
 * its setter.
 */
package com.calravo.chuchutui.main.domain;

import java.io.Serializable;

public class BottomTabResBean implements Serializable {

    private static final long serialVersionUID = 8918419257204660702L;

    private String tabDebugUrl;
    private String tabReleaseUrl;
    private int selectedDrawableRes;
    private int normalDrawableRes;
    private String moduleName;
    private String tabName;

    /**
     * Arguments go in this order: module name, selected drawable, normal drawable, tab name, debug
     * URL, release URL. The two int ids sit side by side, so swapping them still compiles but
     * flips the selected and normal icons.
     */
    public BottomTabResBean(String moduleName, int selectedDrawableRes, int normalDrawableRes, String tabName, String tabDebugUrl, String tabReleaseUrl) {
        super();
        this.moduleName = moduleName;
        this.selectedDrawableRes = selectedDrawableRes;
        this.normalDrawableRes = normalDrawableRes;
        this.tabName = tabName;

        this.tabDebugUrl = tabDebugUrl;
        this.tabReleaseUrl = tabReleaseUrl;
    }

    public String getTabDebugUrl() {
        return tabDebugUrl;
    }

    public void setTabDebugUrl(String tabDebugUrl) {
        this.tabDebugUrl = tabDebugUrl;
    }

    public String getTabReleaseUrl() {
        return tabReleaseUrl;
    }

    public void setTabReleaseUrl(String tabReleaseUrl) {
        this.tabReleaseUrl = tabReleaseUrl;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public int getNormalDrawableRes() {
        return normalDrawableRes;
    }

    public void setNormalDrawableRes(int normalDrawableRes) {
        this.normalDrawableRes = normalDrawableRes;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getSelectedDrawableRes() {
        return selectedDrawableRes;
    }

    public void setSelectedDrawableRes(int selectedDrawableRes) {
        this.selectedDrawableRes = selectedDrawableRes;
    }
}
