/*
 * Holds one row of the material list: the poster's name, avatar and feedback text, four scores,
 * images, product fields and an optional ProductBean with purchase-link data. It implements
 * ItemData through getViewType, which returns mViewType. Rows default to the MaterialItem class
 * name, while MaterialModel builds a header row by switching the view type to MaterialHeadItem,
 * putting the page content into feedback and setting isOfficialInfoHead. The three official flags
 * are plain state set by callers, and nothing in the class derives one from another. The bean and
 * its nested ProductBean are Serializable, so a whole row can pass through Java serialization.
 */
package com.priletor.microshop.productdetail.fragment.model.material;

import com.priletor.core.widget.recyclerview.ItemData;
import com.priletor.microshop.productdetail.fragment.adapter.item.MaterialItem;

import java.io.Serializable;
import java.util.List;

public class MaterialItemBean implements ItemData, Serializable {
    /**
     * Fixed version id; changing it makes previously serialized rows fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 7175797282003843104L;
    private int id;
    private String ad_id;
    private String nick_name;
    private String user_avatar;
    private String feedback;
    private String phone;
    private long created_at;
    private int desc_score;
    private int quality_score;
    private int service_score;
    private int express_score;
    private int status;
    private int best;
    private String image_head;
    /**
     * Kept by reference: setImages stores the caller's list and getImages hands the same list
     * back, so a change made on either side shows on the other. The list may be null, but a
     * non-null list must itself be serializable for the bean to serialize.
     */
    private List<String> images;
    private int app_id;
    private int channel;

    private String product_title;
    private long product_id;
    /**
     * Typed as Object, so any value the caller stores is kept as is. When the bean is serialized,
     * a non-null value that is not Serializable makes writeObject throw NotSerializableException.
     */
    private Object material_id;
    private int user_id;
    private ProductBean product; //商品购买链接相关
    /**
     * Key returned by getViewType. It defaults to MaterialItem's class name, so a bean only acts
     * as another row kind after setViewType, as MaterialModel does for its header.
     */
    private String mViewType = MaterialItem.class.getName();

    /**
     * Starts true, so a freshly created bean counts as official until setOfficial(false) is
     * called.
     */
    private boolean isOfficial = true; //官方素材
    private boolean isOnlyOfficialMaterial = false; //是否只有官方素材
    private boolean isOfficialInfoHead = false; //官方信息头标识

    @Override
    public String getViewType() {
        return mViewType;
    }

    /**
     * Takes any string without checking, null included, and replaces the MaterialItem default.
     */
    public void setViewType(String viewType) {
        mViewType = viewType;
    }

    public boolean isOfficialInfoHead() {
        return isOfficialInfoHead;
    }

    public void setOfficialInfoHead(boolean officialInfoHead) {
        isOfficialInfoHead = officialInfoHead;
    }

    public boolean isOnlyOfficialMaterial() {
        return isOnlyOfficialMaterial;
    }

    public void setOnlyOfficialMaterial(boolean onlyOfficialMaterial) {
        isOnlyOfficialMaterial = onlyOfficialMaterial;
    }

    public boolean isOfficial() {
        return isOfficial;
    }

    public void setOfficial(boolean official) {
        isOfficial = official;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    /**
     * The score is stored as given; no range is enforced here or in the other three score setters.
     */
    public int getDesc_score() {
        return desc_score;
    }

    public void setDesc_score(int desc_score) {
        this.desc_score = desc_score;
    }

    public int getQuality_score() {
        return quality_score;
    }

    public void setQuality_score(int quality_score) {
        this.quality_score = quality_score;
    }

    public int getService_score() {
        return service_score;
    }

    public void setService_score(int service_score) {
        this.service_score = service_score;
    }

    public int getExpress_score() {
        return express_score;
    }

    public void setExpress_score(int express_score) {
        this.express_score = express_score;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getBest() {
        return best;
    }

    public void setBest(int best) {
        this.best = best;
    }

    public String getImage_head() {
        return image_head;
    }

    public void setImage_head(String image_head) {
        this.image_head = image_head;
    }

    public String getProduct_title() {
        return product_title;
    }

    public void setProduct_title(String product_title) {
        this.product_title = product_title;
    }

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public int getApp_id() {
        return app_id;
    }

    public void setApp_id(int app_id) {
        this.app_id = app_id;
    }

    public long getProduct_id() {
        return product_id;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public Object getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(Object material_id) {
        this.material_id = material_id;
    }

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * Purchase-link details for the row's product. It is Serializable with its own version id
     * because the outer bean holds it in a field, and a non-null product that could not be
     * serialized would make serializing the whole MaterialItemBean fail.
     */
    public static class ProductBean implements Serializable {
        private static final long serialVersionUID = -610467719394305336L;
        private String item_id;
        private String track_id;
        private int freight_status;
        /**
         * The price is kept as text exactly as received; nothing here parses or formats it.
         */
        private String money;
        private String detail_url;

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getTrack_id() {
            return track_id;
        }

        public void setTrack_id(String track_id) {
            this.track_id = track_id;
        }

        public int getFreight_status() {
            return freight_status;
        }

        public void setFreight_status(int freight_status) {
            this.freight_status = freight_status;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getDetail_url() {
            return detail_url;
        }

        public void setDetail_url(String detail_url) {
            this.detail_url = detail_url;
        }
    }
}
