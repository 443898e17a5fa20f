/*
 * A plain serializable value object that describes one bottom tab: what it opens (template, query,
 * module), where it sits (position), its two labels and the names of its normal and checked icons.
 * It has no logic, and each field is reached only through its own getter and setter.
 */
package com.calravo.chuchutui.account.domain;

import java.io.Serializable;

/**
 * One bottom tab of the main page, built from a settings tab item.
 */
public class TabConfig implements Serializable {
    /**
     * Fixed so serialized copies stay readable when compatible fields are added.
     */
    private static final long serialVersionUID = -1510349087655234013L;

    private String template;
    private String query;
    /**
     * The only primitive field. When it is never set it reads as 0, the same value as the first
     * slot, while the unset String fields read as null.
     */
    private int position;
    private String title;
    private String subTitle;
    private String module;
    private String icon_name;
    /**
     * Named apart from icon_name so the tab can show a different icon when it is selected.
     */
    private String checked_icon_name;

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getIcon_name() {
        return icon_name;
    }

    public void setIcon_name(String icon_name) {
        this.icon_name = icon_name;
    }

    public String getChecked_icon_name() {
        return checked_icon_name;
    }

    public void setChecked_icon_name(String checked_icon_name) {
        this.checked_icon_name = checked_icon_name;
    }
}
