/*
 * Serializable bundle of settings for opening a web screen: module name, a main-web flag, a title,
 * a JavaScript string in runJs and the url. Each field has a plain getter and setter. Being
 * Serializable lets it travel as an Intent or Bundle extra.
 */
package com.priletor.microshop.webview.component;

import java.io.Serializable;

public class WebViewParams implements Serializable {
    /**
     * The fixed serialVersionUID keeps instances readable across compatible field changes.
     */
    private static final long serialVersionUID = 7474519415032143204L;

    private String moduleName;

    private boolean isMainWeb;

    private String title;

    private String runJs;

    private String url;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public boolean isMainWeb() {
        return isMainWeb;
    }

    public void setMainWeb(boolean isMainWeb) {
        this.isMainWeb = isMainWeb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRunJs() {
        return runJs;
    }

    public void setRunJs(String runJs) {
        this.runJs = runJs;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


}
