/*
 * Plain Serializable holder for one notification. Each field has a getter and setter that store
 * and return it unchanged, with no check of the strings or of the time window.
 */
package com.calravo.chuchutui.push.domain;

import java.io.Serializable;

/**
 * 通知信息：通知栏展示的文案与图片、点击后跳转的页面（template/query）及返回页（back_template/back_query），
 * 以及展示的时间窗（startTime ~ endTime，毫秒）。
 */
public class NotificationDBInfo implements Serializable {

    private static final long serialVersionUID = 4461019546127953720L;

    private String ticker;
    private String title;
    private String text;
    private String msgImgUrl;
    /**
     * The page pairs, template with query and backTemplate with backQuery, are kept as raw strings
     * here and are not parsed.
     */
    private String template;
    private String query;
    private String backTemplate;
    private String backQuery;
    /**
     * Both times default to 0 when never set, and nothing here checks that startTime comes before
     * endTime.
     */
    private long startTime;
    private long endTime;

    public String getTicker() {
        return ticker;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMsgImgUrl() {
        return msgImgUrl;
    }

    public void setMsgImgUrl(String msgImgUrl) {
        this.msgImgUrl = msgImgUrl;
    }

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

    public String getBackTemplate() {
        return backTemplate;
    }

    public void setBackTemplate(String backTemplate) {
        this.backTemplate = backTemplate;
    }

    public String getBackQuery() {
        return backQuery;
    }

    public void setBackQuery(String backQuery) {
        this.backQuery = backQuery;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
