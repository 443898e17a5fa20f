/*
 * Models a settings payload as a tree of serializable beans. The top level holds a load-page
 * object, three top-right items for cart, customer service and search, and the bottom tab info.
 * TabInfo in turn holds a list of TabItem entries and a Skin record, and RightItemData pairs an
 * image URL with a template and query. Field names use snake_case, which the accessor names
 * mirror, and each object field starts null until set, so readers must check every level before
 * descending.
 */
package com.calravo.chuchutui.main.domain;

import com.calravo.chuchutui.domain.base.BaseData;

import java.io.Serializable;
import java.util.List;

public class SettingsData extends BaseData implements Serializable {

    private static final long serialVersionUID = -8060785790217077068L;
    private LoadPage loadPage;//工具json参数
    private RightItemData shop_cart;//右上角临时购物车
    private RightItemData customer_service;//右上角客服
    private RightItemData search;//搜索
    private TabInfo tab_info;//底部tab

    public LoadPage getLoadPage() {
        return loadPage;
    }


    public RightItemData getShop_cart() {
        return shop_cart;
    }


    public void setShop_cart(RightItemData shop_cart) {
        this.shop_cart = shop_cart;
    }


    public RightItemData getCustomer_service() {
        return customer_service;
    }


    public void setCustomer_service(RightItemData customer_service) {
        this.customer_service = customer_service;
    }


    public RightItemData getSearch() {
        return search;
    }


    public void setSearch(RightItemData search) {
        this.search = search;
    }


    public void setLoadPage(LoadPage loadPage) {
        this.loadPage = loadPage;
    }

    public TabInfo getTab_info() {
        return tab_info;
    }

    public void setTab_info(TabInfo tab_info) {
        this.tab_info = tab_info;
    }



    /**
     * Prints all five top-level fields through their own toString methods, so logging this object
     * also prints the tab items, skin and corner items it holds.
     */
    @Override
    public String toString() {
        return "SettingsData{" +
                "loadPage=" + loadPage +
                ", tab_info=" + tab_info +
                ", customer_service=" + customer_service +
                ", search=" + search +
                ", shop_cart=" + shop_cart +
                '}';
    }

    //底部TabInfo
    public static class TabInfo implements Serializable{

        private static final long serialVersionUID = -6657959841446427353L;
        private List<TabItem> bottom_tab;
        private Skin skin;

        public Skin getSkin() {
            return skin;
        }

        public void setSkin(Skin skin) {
            this.skin = skin;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it reach this
         * TabInfo; it is null until set.
         */
        public List<TabItem> getBottom_tab() {
            return bottom_tab;
        }

        public void setBottom_tab(List<TabItem> bottom_tab) {
            this.bottom_tab = bottom_tab;
        }


        @Override
        public String toString() {
            return "TabInfo{" +
                    "bottom_tab=" + bottom_tab +
                    ", skin=" + skin +
                    '}';
        }

        /**
         * One bottom tab entry: a numeric id, a visible title, a template and query pair, a module
         * name, and two icon names for the normal and checked states.
         */
        public static class TabItem implements Serializable {

            private static final long serialVersionUID = 2251982650092735617L;
            /**
             * The id is a primitive, so an item whose id was never set reads as 0 rather than
             * null.
             */
            private int id;
            private String title;
            private String template;
            private String query;
            private String module;
            private String icon_name;
            private String checked_icon_name;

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

            public String getModule() {
                return module;
            }

            public void setModule(String module) {
                this.module = module;
            }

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


            /**
             * Leaves out both icon names, so a logged TabItem does not show which icons it uses.
             */
            @Override
            public String toString() {
                return "TabItem{" +
                        "id=" + id +
                        ", title='" + title + '\'' +
                        ", template='" + template + '\'' +
                        ", query='" + query + '\'' +
                        ", module='" + module + '\'' +
                        '}';
            }
        }

        /**
         * Skin is an inner class rather than a static nested one, so each instance belongs to an
         * enclosing TabInfo instance, and code outside TabInfo needs an existing TabInfo to create
         * one.
         */
        public class Skin implements Serializable{

            private static final long serialVersionUID = 6966237945443870689L;
            private String download;
            private String md5;
            /**
             * The begin and end times are plain longs with no stated unit, and both read 0 when
             * never set.
             */
            private long begin_time;
            private long end_time;
            /**
             * Reads false when never set.
             */
            private boolean only_wifi;

            public String getDownload() {
                return download;
            }

            public void setDownload(String download) {
                this.download = download;
            }

            public String getMd5() {
                return md5;
            }

            public void setMd5(String md5) {
                this.md5 = md5;
            }

            public long getBegin_time() {
                return begin_time;
            }

            public void setBegin_time(long begin_time) {
                this.begin_time = begin_time;
            }

            public long getEnd_time() {
                return end_time;
            }

            public void setEnd_time(long end_time) {
                this.end_time = end_time;
            }

            public boolean isOnly_wifi() {
                return only_wifi;
            }

            public void setOnly_wifi(boolean only_wifi) {
                this.only_wifi = only_wifi;
            }

            @Override
            public String toString() {
                return "Skin{" +
                        "download='" + download + '\'' +
                        ", md5='" + md5 + '\'' +
                        ", begin_time=" + begin_time +
                        ", end_time=" + end_time +
                        ", only_wifi=" + only_wifi +
                        '}';
            }
        }

    }

    /**
     * Shared shape for each of the three top-right items: an image URL plus the same template and
     * query pair that TabItem carries.
     */
    public static class RightItemData implements Serializable{

        private static final long serialVersionUID = 6100072946862098750L;


        private String img_url;
        private String template;
        private String query;


        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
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

        @Override
        public String toString() {
            return "RightItemData{" +
                    "img_url='" + img_url + '\'' +
                    ", template='" + template + '\'' +
                    ", query='" + query + '\'' +
                    '}';
        }
    }

}
