/*
 * Models a service-info payload made of one ItemBean header plus a list of ServiceListBean
 * entries, each nested type carrying icon, size and scale values. The nested classes are static
 * and implement Serializable themselves, so the whole object graph can be serialized with the
 * outer bean. The only logic is the scale default in ServiceListBean, and everything else stores
 * and returns fields as given.
 */
package com.priletor.microshop.model;

import java.io.Serializable;
import java.util.List;

public class ServiceInfoNewBean implements Serializable {

    private static final long serialVersionUID = 1425100086189434011L;

    private ItemBean item;
    /**
     * The getter returns this list reference itself, so changes made through it show up in the
     * bean, and it stays null until set.
     */
    private List<ServiceListBean> service_list;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public List<ServiceListBean> getService_list() {
        return service_list;
    }

    public void setService_list(List<ServiceListBean> service_list) {
        this.service_list = service_list;
    }

    /**
     * Image height and width are kept as strings, while the scale is a float that starts at 0.
     */
    public static class ItemBean implements Serializable{

        private static final long serialVersionUID = 350563571901027289L;

        private String icon;
        private String query;
        private String imgHeight;
        private String imageWidth;
        private String template;
        private float imgScale;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getImgHeight() {
            return imgHeight;
        }

        public void setImgHeight(String imgHeight) {
            this.imgHeight = imgHeight;
        }

        public String getImageWidth() {
            return imageWidth;
        }

        public void setImageWidth(String imageWidth) {
            this.imageWidth = imageWidth;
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
         * Returns the stored scale unchanged, so an item whose scale was never set reports 0,
         * unlike a service entry.
         */
        public float getImgScale() {
            return imgScale;
        }

        public void setImgScale(float imgScale) {
            this.imgScale = imgScale;
        }
    }

    public static class ServiceListBean implements Serializable{
        private static final long serialVersionUID = 5149484917174612690L;

        private String icon;
        private String imgHeight;
        private String imageWidth;
        private String desc;
        private String desc_detail;
        private float imgScale;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getImgHeight() {
            return imgHeight;
        }

        public void setImgHeight(String imgHeight) {
            this.imgHeight = imgHeight;
        }

        public String getImageWidth() {
            return imageWidth;
        }

        public void setImageWidth(String imageWidth) {
            this.imageWidth = imageWidth;
        }

        /**
         * Substitutes 1 for a stored 0, so an entry whose scale was never set, or was set to 0 or
         * -0.0f, reports 1, and a size multiplied by it stays as is. Any other value, NaN
         * included, is returned as stored.
         */
        public float getImgScale() {
            return imgScale == 0 ? 1 : imgScale;
        }

        public void setImgScale(float imgScale) {
            this.imgScale = imgScale;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDesc_detail() {
            return desc_detail;
        }

        public void setDesc_detail(String desc_detail) {
            this.desc_detail = desc_detail;
        }
    }
}
