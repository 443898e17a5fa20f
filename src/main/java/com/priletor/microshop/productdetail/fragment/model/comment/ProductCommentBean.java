/*
 * Holds the fields of one product comment and acts as a recycler list item through ItemData. Apart
 * from plain accessors, two members hold logic: setRate_imgs also rebuilds the nine-grid image
 * list from the image URLs, and getViewType turns the int viewType into the CommentItem class
 * name. The class is Serializable, so its instance fields, including the lists, take part in Java
 * serialization.
 */
package com.priletor.microshop.productdetail.fragment.model.comment;

import com.priletor.core.widget.recyclerview.ItemData;
import com.priletor.microshop.model.NineGridImageBean;
import com.priletor.microshop.productdetail.fragment.adapter.item.CommentItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商品评论数据
 *
 */
public class ProductCommentBean implements ItemData, Serializable {

    /**
     * Fixed serialization id; keep it unchanged while the field set stays compatible, or
     * previously serialized copies will no longer deserialize.
     */
    private static final long serialVersionUID = 4449890872092239008L;
    /**
     * 这是商品评论id
     */
    long rate_id;

    long del_time;
    String rate_content;//评论内容
    String rate_date;//评论时间
    boolean has_video;//有没有视频
    String nick; //用户昵称
    int has_img;//是否有评论图片
    int score;
    Object rate_videos;
    String sku_values;//规格
    int rate;
    long product_id;//商品id
    int platform;
    int star;
    int star_num;
    ArrayList<String> rate_imgs;//评论图片组
    String rate_imgs_bigsize;//评论图片大尺寸（大图）
    /**
     * Derived from rate_imgs by setRate_imgs; it is not kept in step when rate_imgs is assigned
     * directly, and setGridImgs can replace it on its own.
     */
    ArrayList<NineGridImageBean> gridImgs;//九宫格图片
    ArrayList<String> rate_imgs_tinysize;//评论图片小尺寸（小图）
    long shop_id;//店铺id
    String del_operator;//删除评论人名称
    long user_id;//用户id
    String  shop_content;//商家回复
    long addtime;//评论时间戳
    int parent_id;//父评论id
    String shop_rate_date;//商家回复时间
    String order_sn;//订单号
    int status;
    String head_image_url;//头像
    /**
     * Defaults to VIEWTYPE_PRODDUCTCOMMENT, so a new bean maps to CommentItem without any setter
     * call.
     */
    int viewType = 1;

    /**
     * The only viewType value that getViewType recognises.
     */
    public static final int VIEWTYPE_PRODDUCTCOMMENT = 1;

    public long getRate_id() {
        return rate_id;
    }

    public void setRate_id(long rate_id) {
        this.rate_id = rate_id;
    }

    public long getDel_time() {
        return del_time;
    }

    public void setDel_time(long del_time) {
        this.del_time = del_time;
    }

    public String getRate_content() {
        return rate_content;
    }

    public void setRate_content(String rate_content) {
        this.rate_content = rate_content;
    }

    public String getRate_date() {
        return rate_date;
    }

    public void setRate_date(String rate_date) {
        this.rate_date = rate_date;
    }

    public boolean isHas_video() {
        return has_video;
    }

    public void setHas_video(boolean has_video) {
        this.has_video = has_video;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getHas_img() {
        return has_img;
    }

    public void setHas_img(int has_img) {
        this.has_img = has_img;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public Object getRate_videos() {
        return rate_videos;
    }

    public void setRate_videos(Object rate_videos) {
        this.rate_videos = rate_videos;
    }

    public String getSku_values() {
        return sku_values;
    }

    public void setSku_values(String sku_values) {
        this.sku_values = sku_values;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public long getProduct_id() {
        return product_id;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getStar_num() {
        return star_num;
    }

    public void setStar_num(int star_num) {
        this.star_num = star_num;
    }

    public ArrayList<String> getRate_imgs() {
        return rate_imgs;
    }

    /**
     * Stores the URL list and, when it is not null, builds one NineGridImageBean per URL in the
     * same order and replaces gridImgs; for example [a.jpg, b.jpg] yields two grid beans with
     * imgUrl a.jpg and b.jpg, and an empty list yields an empty grid list.
     */
    public void setRate_imgs(ArrayList<String> rate_imgs) {
        this.rate_imgs = rate_imgs;
        // A null list sets rate_imgs to null but leaves the previous gridImgs in place, so the two
        // can disagree afterwards.
        if (rate_imgs != null) {
            // This local list shadows the gridImgs field; the field changes only through the
            // setGridImgs call below.
            ArrayList<NineGridImageBean> gridImgs = new ArrayList<NineGridImageBean>();
            for (String imgUrl : rate_imgs) {
                NineGridImageBean gridImgBean = new NineGridImageBean();
                gridImgBean.setImgUrl(imgUrl);
                gridImgs.add(gridImgBean);
            }
            // The grid list is built once here, so later edits to the stored rate_imgs list are
            // not reflected in gridImgs.
            setGridImgs(gridImgs);
        }
    }

    public ArrayList<String> getRate_imgs_tinysize() {
        return rate_imgs_tinysize;
    }

    /**
     * The tiny-size list does not feed gridImgs; only the list passed to setRate_imgs does.
     */
    public void setRate_imgs_tinysize(ArrayList<String> rate_imgs_tinysize) {
        this.rate_imgs_tinysize = rate_imgs_tinysize;
    }

    public long getShop_id() {
        return shop_id;
    }

    public void setShop_id(long shop_id) {
        this.shop_id = shop_id;
    }

    public String getDel_operator() {
        return del_operator;
    }

    public void setDel_operator(String del_operator) {
        this.del_operator = del_operator;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getShop_content() {
        return shop_content;
    }

    public void setShop_content(String shop_content) {
        this.shop_content = shop_content;
    }

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public String getShop_rate_date() {
        return shop_rate_date;
    }

    public void setShop_rate_date(String shop_rate_date) {
        this.shop_rate_date = shop_rate_date;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRate_imgs_bigsize() {
        return rate_imgs_bigsize;
    }

    public void setRate_imgs_bigsize(String rate_imgs_bigsize) {
        this.rate_imgs_bigsize = rate_imgs_bigsize;
    }

    public String getHead_image_url() {
        return head_image_url;
    }

    public void setHead_image_url(String head_image_url) {
        this.head_image_url = head_image_url;
    }

    /**
     * Null until setRate_imgs receives a non-null list or setGridImgs is called.
     */
    public ArrayList<NineGridImageBean> getGridImgs() {
        return gridImgs;
    }

    public void setGridImgs(ArrayList<NineGridImageBean> gridImgs) {
        this.gridImgs = gridImgs;
    }

    @Override
    public String getViewType() {
        // Returns CommentItem's class name when viewType is 1 and null for any other value; for
        // example, after setViewType(2) the result is null.
        String viewTypeStr = null;

        switch (viewType) {
            case VIEWTYPE_PRODDUCTCOMMENT:
                viewTypeStr = CommentItem.class.getName();
                break;
            default:
                break;
        }

        return viewTypeStr;
    }

    public void setViewType(String viewType) {

    }

    /**
     * Any value other than VIEWTYPE_PRODDUCTCOMMENT makes getViewType return null.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
