/*
 * Holds one deserialized page of material: notice text, header text, items, paging info and the
 * sharer data used when there are no items. Paging relies only on page. hasNextPage is false when
 * page is absent, and getNext_query always gives null, so the caller has to build the next request
 * from page.page_index on its own. The two nested classes are plain serializable holders for those
 * parts.
 */
package com.priletor.microshop.productdetail.fragment.model.material;

import com.priletor.basebusiness.domain.base.NextPageable;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One page of product material. MaterialModel keeps its own page counter from page.page_index, so
 * no next query is handed out.
 */
public class MaterialData implements NextPageable, Serializable {

    private static final long serialVersionUID = -6652418720184419603L;

    /**
     * Notice shown with the material.
     */
    private String alert;
    /**
     * Text of the official header row.
     */
    private String content;
    /**
     * Can be empty or null, and default_data is there for that case; this class does no check of
     * its own.
     */
    private List<MaterialItemBean> data_list;
    private PageBean page;
    /**
     * Sharer data used to build a generated item when there is no material.
     */
    private DefaultDataBean default_data;

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<MaterialItemBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<MaterialItemBean> data_list) {
        this.data_list = data_list;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public DefaultDataBean getDefault_data() {
        return default_data;
    }

    public void setDefault_data(DefaultDataBean default_data) {
        this.default_data = default_data;
    }

    @Override
    public boolean hasNextPage() {
        // Examples: page null gives false, page with page_has false gives false, and only page_has
        // true gives true.
        return page != null && page.isPage_has();
    }

    @Override
    public Map<String, String> getNext_query() {
        // Always null, never an empty map, so a caller that lays this over request parameters adds
        // nothing.
        return null;
    }

    /**
     * page_index is the page just returned, as text; page_has tells whether another follows.
     */
    public static class PageBean implements Serializable {

        private static final long serialVersionUID = 4419652237781304622L;

        /**
         * Kept as text, so a caller working out the following page number has to parse it first.
         */
        private String page_index;
        private boolean page_has;

        public String getPage_index() {
            return page_index;
        }

        public void setPage_index(String page_index) {
            this.page_index = page_index;
        }

        public boolean isPage_has() {
            return page_has;
        }

        public void setPage_has(boolean page_has) {
            this.page_has = page_has;
        }
    }

    /**
     * Nickname, avatar and feedback of the sharer, read when data_list has no items.
     */
    public static class DefaultDataBean implements Serializable {

        private static final long serialVersionUID = 3905617021178440157L;

        private String nick_name;
        private String user_avatar;
        private String feedback;

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getFeedback() {
            return feedback;
        }

        public void setFeedback(String feedback) {
            this.feedback = feedback;
        }
    }
}
