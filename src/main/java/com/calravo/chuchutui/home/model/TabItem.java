/*
 * Mutable bean for one tab as parsed from the server's list. query is kept as raw JSON text and is
 * parsed later by HomePresenter into the page parameters. When parsing yields null, HomePresenter
 * falls back to default parameters.
 */
package com.calravo.chuchutui.home.model;

import java.io.Serializable;

/**
 * One category tab of the native home: its title, the page it shows (template + query JSON with
 * "url") and the statistics url hit when the tab is selected.
 */
public class TabItem implements Serializable {
    private static final long serialVersionUID = 4951372851265716281L;

    private int id;
    private String title;
    private String template;
    /**
     * Raw JSON string, not a parsed object.
     */
    private String query;
    private String stat_url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getStat_url() {
        return stat_url;
    }

    public void setStat_url(String stat_url) {
        this.stat_url = stat_url;
    }
}
