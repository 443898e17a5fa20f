/*
 * Serializable event with two flags: whether a skin file succeeded and whether new tab info
 * configs arrived.
 */
package com.calravo.chuchutui.main.skin;

import java.io.Serializable;

/**
 * Description: 工具皮肤事件
 */
public class SkinEvent implements Serializable {

    private static final long serialVersionUID = -1652159293812104652L;
    private boolean isSkinFileSucces;
    private boolean isNewTabInfoConfigs;


    public boolean isSkinFileSucces() {
        return isSkinFileSucces;
    }

    public void setSkinFileSucces(boolean skinFileSucces) {
        isSkinFileSucces = skinFileSucces;
    }

    /**
     * Sets only the tab-config flag, so the skin-file flag stays false until setSkinFileSucces is
     * called. The no-argument constructor leaves both flags false.
     */
    public SkinEvent(boolean isNewTabInfoConfigs) {
        this.isNewTabInfoConfigs = isNewTabInfoConfigs;
    }

    public SkinEvent() {
        super();
    }

    public boolean isNewTabInfoConfigs() {
        return isNewTabInfoConfigs;
    }

    public void setNewTabInfoConfigs(boolean newTabInfoConfigs) {
        isNewTabInfoConfigs = newTabInfoConfigs;
    }
}
