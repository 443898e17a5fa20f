/*
 * Serializable holder for the values a web page screen opens with: the URL, module name, title, a
 * script string, share data, and flags for main-web, top-bar display and status-bar cover, plus a
 * top-bar resource id. It has plain getters and setters. isShowTopBar defaults to true; the other
 * flags start false and the resource id starts at 0.
 */
package com.calravo.chuchutui.webview.component;

import com.priletor.basebusiness.domain.thirdparty.ShareData;

import java.io.Serializable;

/**
 * 用于webview所需参数
 */
public class WebViewParams implements Serializable{
    /**
     * A fixed id keeps the stream class identity stable across builds.
     */
    private static final long serialVersionUID = 7474519415032143204L;

    private String url;
    private String moduleName;
    private String title;
    private String runJs;
    private boolean isMainWeb;
    /**
     * When this is non-null, its type must also be serializable, or writing this object throws
     * NotSerializableException.
     */
    private ShareData shareInfo;
    private boolean isShowTopBar = true;
    private boolean coverStatusBar;
    private int topbarResId;

    public ShareData getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareData _shareInfo) {
        this.shareInfo = _shareInfo;
    }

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

    public boolean isCoverStatusBar() {
        return coverStatusBar;
    }

    public boolean isShowTopBar() {
        return isShowTopBar;
    }

    public void setShowTopBar(boolean showTopBar) {
        isShowTopBar = showTopBar;
    }

    public void setCoverStatusBar(boolean coverStatusBar) {
        this.coverStatusBar = coverStatusBar;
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

    public int getTopbarResId() {
        return topbarResId;
    }

    public void setTopbarResId(int topbarResId) {
        this.topbarResId = topbarResId;
    }
}
