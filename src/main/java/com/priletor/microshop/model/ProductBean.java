/*
 * Holds one product's detail data as a serializable set of mutable properties: identity, titles,
 * prices, stock, shipping and service flags, share links, nested beans for shop, category,
 * commission and activity, and lists for images, attribute keys and SKUs. Nearly every accessor
 * reads or writes one field directly, and two methods carry logic. isOversea derives a flag by
 * comparing is_oversea_product with ORDER_TYPE_OVERSEA. getAttr_keys links every attribute value
 * back to its key each time the list is read. requestDataBean is the one field filled from outside
 * the product data, by ProductDetailBean.ProductDetailData.setRequest_data.
 */
package com.priletor.microshop.model;

import java.io.Serializable;
import java.util.List;

/**
 * 优品详情
 */
public class ProductBean implements Serializable {

    /**
     * Fixed serialization identity; changing it makes bytes written with the old value fail to
     * deserialize with InvalidClassException, so keep it unless old serialized copies may be
     * dropped.
     */
    private static final long serialVersionUID = 2360734083370064164L;

    /**
     * Not part of the product's own data: ProductDetailData.setRequest_data copies its request
     * data here only when the product is already set, so it stays null if request data is set
     * first.
     */
    private RequestDataBean requestDataBean;

    private String product_material;

    /**
     * Package-private, non-static and non-final, so each instance holds and serializes its own
     * copy and code in the same package can reassign it; isOversea compares against whatever it
     * holds, and "1" matches the comment on is_oversea_product.
     */
    String ORDER_TYPE_OVERSEA = "1";

    /**
     * Calls equals on the constant rather than on the field, so a null is_oversea_product yields
     * false instead of throwing; the match is exact, so "1" gives true while "0", " 1" or null
     * give false.
     */
    public boolean isOversea() {
        return ORDER_TYPE_OVERSEA.equals(getIs_oversea_product());
    }

    private String product_id;
    private String taobao_id;
    private String cid;
    private String title;
    private String product_referred;
    /**
     * Kept as an int flag, so when the source has no value it stays 0; the same holds for the
     * other int flags below, such as is_validated_shop and edit_mode.
     */
    private int is_shipping;
    private String status;
    private String shop_id;
    private String description;

    /**
     * Prices are kept as text with no parsing or arithmetic here, so callers must parse them and
     * handle null or non-numeric values themselves; the same holds for sales_price,
     * sales_price_real, salesPrice_backUp, low_price and high_price.
     */
    private String original_price;
    private String sales_price;
    /**
     * Version strings are only stored; nothing here compares version with max_version.
     */
    private String version;
    private String productTitle;
    private String sales_price_real;
    private String salesPrice_backUp;

    /**
     * low_price and high_price are stored independently; nothing here checks that low is not above
     * high.
     */
    private String low_price;
    private String high_price;
    /**
     * An int, so a missing stock count reads as 0, the same value as a real count of zero.
     */
    private int stocks;
    private String cargo_src;
    private String cargo_src_name;
    private String brand_id;
    private String delivery_type;
    private String product_type;
    private String freight_status;
    private String freight_desc;

    // "1" 表示跨境商品
    private String is_oversea_product;
    private String max_version;
    /**
     * No nested bean is created here, so each object-typed field such as this one stays null until
     * a setter fills it.
     */
    private TimeLimitedBuyingBean time_limited_buying;
    private String param_description;
    /**
     * descriptionImgJson, descriptionShopJson and inspectionJson are kept as raw strings; nothing
     * here parses them.
     */
    private String descriptionImgJson;
    private String descriptionShopJson;
    /**
     * Typed Object, so any value shape can be stored; readers must check its type before casting.
     */
    private Object descriptionProductJson;
    private String inspectionJson;
    private int edit_mode;
    private SimpleEditInfoBean simple_edit_info;
    private ProductSummaryInfoBean productSummaryInfo;
    private String image_urls_head_for_ios_share;
    private String share_url;
    private String share_url_args;
    private String product_offline_time;
    private String product_sale_image;
    private String product_sale_text;
    private CommissionBean commission;
    private int is_validated_shop;
    private int is_no_reason_return;
    private int is_fast_delivery;
    private int is_tested;
    private String product_des;
    private int is_show_but;
    private int is_qualified;
    private int is_compensated;
    private String brand_commitment_url;
    private int commitment_type;
    private String commitment_url;
    private ServiceInfoNewBean service_info_new;
    /**
     * Point prices are ints while points is a String; they are stored separately and nothing here
     * keeps them consistent.
     */
    private int high_price_points;
    private int low_price_points;
    private String points;
    private String points_desc;
    private CategoryBean category;
    private String buy_num;
    private QuestionBean question;
    private String freight_new_desc;
    private ActivityInfoBean activity_info;
    private BestCommentBean best_comment;
    private BtnCtrlShowBean btnCtrlShow;
    private InstallmentInfoBean installment_info;
    /**
     * The only boolean flag; it defaults to false when never set.
     */
    private boolean is_hb;
    private ShopSignInfoBean shop_sign_info;
    private ShopInfoBean shop_info;
    /**
     * The list fields hold whatever list is passed in, and getters return that same list object,
     * so changes made through a getter's result show up in this bean.
     */
    private List<String> image_urls_head;
    private List<AttrKeysBean> attr_keys;
    private List<SkuArrayBean> sku_array;
    /**
     * Wildcard lists: the element type is not fixed here, so readers must check each element's
     * type before use.
     */
    private List<?> rect_head_url;
    private List<?> size_params;
    private List<String> product_service_info;
    private List<?> special_list;


    /**
     * Three fields describing an oversea service image; the scale is a float that stays 0 when
     * never set.
     */
    private String overseaServiceImageUrl;
    private String overseaServiceImageJumpUrl;
    private float overseaServiceImageScale;

    public String getOverseaServiceImageUrl() {
        return overseaServiceImageUrl;
    }

    public void setOverseaServiceImageUrl(String overseaServiceImageUrl) {
        this.overseaServiceImageUrl = overseaServiceImageUrl;
    }

    public String getOverseaServiceImageJumpUrl() {
        return overseaServiceImageJumpUrl;
    }

    public void setOverseaServiceImageJumpUrl(String overseaServiceImageJumpUrl) {
        this.overseaServiceImageJumpUrl = overseaServiceImageJumpUrl;
    }

    public float getOverseaServiceImageScale() {
        return overseaServiceImageScale;
    }

    public void setOverseaServiceImageScale(float overseaServiceImageScale) {
        this.overseaServiceImageScale = overseaServiceImageScale;
    }

    public RequestDataBean getRequestDataBean() {
        return requestDataBean;
    }

    /**
     * A null argument clears the stored request data; ProductDetailData.setRequest_data only calls
     * this with non-null data.
     */
    public void setRequestDataBean(RequestDataBean requestDataBean) {
        this.requestDataBean = requestDataBean;
    }

    public String getProduct_material() {
        return product_material;
    }

    public void setProduct_material(String product_material) {
        this.product_material = product_material;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getTaobao_id() {
        return taobao_id;
    }

    public void setTaobao_id(String taobao_id) {
        this.taobao_id = taobao_id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProduct_referred() {
        return product_referred;
    }

    public void setProduct_referred(String product_referred) {
        this.product_referred = product_referred;
    }

    public int getIs_shipping() {
        return is_shipping;
    }

    public void setIs_shipping(int is_shipping) {
        this.is_shipping = is_shipping;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getSales_price() {
        return sales_price;
    }

    public void setSales_price(String sales_price) {
        this.sales_price = sales_price;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public String getSales_price_real() {
        return sales_price_real;
    }

    public void setSales_price_real(String sales_price_real) {
        this.sales_price_real = sales_price_real;
    }

    public String getSalesPrice_backUp() {
        return salesPrice_backUp;
    }

    public void setSalesPrice_backUp(String salesPrice_backUp) {
        this.salesPrice_backUp = salesPrice_backUp;
    }

    public String getLow_price() {
        return low_price;
    }

    public void setLow_price(String low_price) {
        this.low_price = low_price;
    }

    public String getHigh_price() {
        return high_price;
    }

    public void setHigh_price(String high_price) {
        this.high_price = high_price;
    }

    public int getStocks() {
        return stocks;
    }

    public void setStocks(int stocks) {
        this.stocks = stocks;
    }

    public String getCargo_src() {
        return cargo_src;
    }

    public void setCargo_src(String cargo_src) {
        this.cargo_src = cargo_src;
    }

    public String getCargo_src_name() {
        return cargo_src_name;
    }

    public void setCargo_src_name(String cargo_src_name) {
        this.cargo_src_name = cargo_src_name;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getFreight_status() {
        return freight_status;
    }

    public void setFreight_status(String freight_status) {
        this.freight_status = freight_status;
    }

    public String getIs_oversea_product() {
        return is_oversea_product;
    }

    /**
     * isOversea reads this field on every call and caches nothing, so setting it changes
     * isOversea's result at once.
     */
    public void setIs_oversea_product(String is_oversea_product) {
        this.is_oversea_product = is_oversea_product;
    }

    public String getMax_version() {
        return max_version;
    }

    public void setMax_version(String max_version) {
        this.max_version = max_version;
    }

    public TimeLimitedBuyingBean getTime_limited_buying() {
        return time_limited_buying;
    }

    public void setTime_limited_buying(TimeLimitedBuyingBean time_limited_buying) {
        this.time_limited_buying = time_limited_buying;
    }

    public String getParam_description() {
        return param_description;
    }

    public void setParam_description(String param_description) {
        this.param_description = param_description;
    }

    public String getDescriptionImgJson() {
        return descriptionImgJson;
    }

    public void setDescriptionImgJson(String descriptionImgJson) {
        this.descriptionImgJson = descriptionImgJson;
    }

    public String getDescriptionShopJson() {
        return descriptionShopJson;
    }

    public void setDescriptionShopJson(String descriptionShopJson) {
        this.descriptionShopJson = descriptionShopJson;
    }

    public Object getDescriptionProductJson() {
        return descriptionProductJson;
    }

    public void setDescriptionProductJson(Object descriptionProductJson) {
        this.descriptionProductJson = descriptionProductJson;
    }

    public String getInspectionJson() {
        return inspectionJson;
    }

    public void setInspectionJson(String inspectionJson) {
        this.inspectionJson = inspectionJson;
    }

    public int getEdit_mode() {
        return edit_mode;
    }

    public void setEdit_mode(int edit_mode) {
        this.edit_mode = edit_mode;
    }

    public SimpleEditInfoBean getSimple_edit_info() {
        return simple_edit_info;
    }

    public void setSimple_edit_info(SimpleEditInfoBean simple_edit_info) {
        this.simple_edit_info = simple_edit_info;
    }

    public ProductSummaryInfoBean getProductSummaryInfo() {
        return productSummaryInfo;
    }

    public void setProductSummaryInfo(ProductSummaryInfoBean productSummaryInfo) {
        this.productSummaryInfo = productSummaryInfo;
    }

    public String getImage_urls_head_for_ios_share() {
        return image_urls_head_for_ios_share;
    }

    public void setImage_urls_head_for_ios_share(String image_urls_head_for_ios_share) {
        this.image_urls_head_for_ios_share = image_urls_head_for_ios_share;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_url_args() {
        return share_url_args;
    }

    public void setShare_url_args(String share_url_args) {
        this.share_url_args = share_url_args;
    }

    public String getProduct_offline_time() {
        return product_offline_time;
    }

    public void setProduct_offline_time(String product_offline_time) {
        this.product_offline_time = product_offline_time;
    }

    public String getProduct_sale_image() {
        return product_sale_image;
    }

    public void setProduct_sale_image(String product_sale_image) {
        this.product_sale_image = product_sale_image;
    }

    public String getProduct_sale_text() {
        return product_sale_text;
    }

    public void setProduct_sale_text(String product_sale_text) {
        this.product_sale_text = product_sale_text;
    }

    public CommissionBean getCommission() {
        return commission;
    }

    public void setCommission(CommissionBean commission) {
        this.commission = commission;
    }

    public int getIs_validated_shop() {
        return is_validated_shop;
    }

    public void setIs_validated_shop(int is_validated_shop) {
        this.is_validated_shop = is_validated_shop;
    }

    public int getIs_no_reason_return() {
        return is_no_reason_return;
    }

    public void setIs_no_reason_return(int is_no_reason_return) {
        this.is_no_reason_return = is_no_reason_return;
    }

    public int getIs_fast_delivery() {
        return is_fast_delivery;
    }

    public void setIs_fast_delivery(int is_fast_delivery) {
        this.is_fast_delivery = is_fast_delivery;
    }

    public int getIs_tested() {
        return is_tested;
    }

    public void setIs_tested(int is_tested) {
        this.is_tested = is_tested;
    }

    public String getProduct_des() {
        return product_des;
    }

    public void setProduct_des(String product_des) {
        this.product_des = product_des;
    }

    public int getIs_show_but() {
        return is_show_but;
    }

    public void setIs_show_but(int is_show_but) {
        this.is_show_but = is_show_but;
    }

    public int getIs_qualified() {
        return is_qualified;
    }

    public void setIs_qualified(int is_qualified) {
        this.is_qualified = is_qualified;
    }

    public int getIs_compensated() {
        return is_compensated;
    }

    public void setIs_compensated(int is_compensated) {
        this.is_compensated = is_compensated;
    }

    public String getBrand_commitment_url() {
        return brand_commitment_url;
    }

    public void setBrand_commitment_url(String brand_commitment_url) {
        this.brand_commitment_url = brand_commitment_url;
    }

    public int getCommitment_type() {
        return commitment_type;
    }

    public void setCommitment_type(int commitment_type) {
        this.commitment_type = commitment_type;
    }

    public String getCommitment_url() {
        return commitment_url;
    }

    public void setCommitment_url(String commitment_url) {
        this.commitment_url = commitment_url;
    }

    public ServiceInfoNewBean getService_info_new() {
        return service_info_new;
    }

    public void setService_info_new(ServiceInfoNewBean service_info_new) {
        this.service_info_new = service_info_new;
    }

    public int getHigh_price_points() {
        return high_price_points;
    }

    public void setHigh_price_points(int high_price_points) {
        this.high_price_points = high_price_points;
    }

    public int getLow_price_points() {
        return low_price_points;
    }

    public void setLow_price_points(int low_price_points) {
        this.low_price_points = low_price_points;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getPoints_desc() {
        return points_desc;
    }

    public void setPoints_desc(String points_desc) {
        this.points_desc = points_desc;
    }

    public CategoryBean getCategory() {
        return category;
    }

    public void setCategory(CategoryBean category) {
        this.category = category;
    }

    public String getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(String buy_num) {
        this.buy_num = buy_num;
    }

    public QuestionBean getQuestion() {
        return question;
    }

    public void setQuestion(QuestionBean question) {
        this.question = question;
    }

    public String getFreight_new_desc() {
        return freight_new_desc;
    }

    public void setFreight_new_desc(String freight_new_desc) {
        this.freight_new_desc = freight_new_desc;
    }

    public ActivityInfoBean getActivity_info() {
        return activity_info;
    }

    public void setActivity_info(ActivityInfoBean activity_info) {
        this.activity_info = activity_info;
    }

    public BestCommentBean getBest_comment() {
        return best_comment;
    }

    public void setBest_comment(BestCommentBean best_comment) {
        this.best_comment = best_comment;
    }

    public BtnCtrlShowBean getBtnCtrlShow() {
        return btnCtrlShow;
    }

    public void setBtnCtrlShow(BtnCtrlShowBean btnCtrlShow) {
        this.btnCtrlShow = btnCtrlShow;
    }

    public InstallmentInfoBean getInstallment_info() {
        return installment_info;
    }

    public void setInstallment_info(InstallmentInfoBean installment_info) {
        this.installment_info = installment_info;
    }

    /**
     * Accessors keep the field's name after the is or set prefix; renaming them changes the
     * property name that bean-introspecting code sees.
     */
    public boolean isIs_hb() {
        return is_hb;
    }

    public void setIs_hb(boolean is_hb) {
        this.is_hb = is_hb;
    }

    public ShopSignInfoBean getShop_sign_info() {
        return shop_sign_info;
    }

    public void setShop_sign_info(ShopSignInfoBean shop_sign_info) {
        this.shop_sign_info = shop_sign_info;
    }

    public ShopInfoBean getShop_info() {
        return shop_info;
    }

    public void setShop_info(ShopInfoBean shop_info) {
        this.shop_info = shop_info;
    }

    public String getFreight_desc() {
        return freight_desc;
    }

    public void setFreight_desc(String freight_desc) {
        this.freight_desc = freight_desc;
    }

    public List<String> getImage_urls_head() {
        return image_urls_head;
    }

    public void setImage_urls_head(List<String> image_urls_head) {
        this.image_urls_head = image_urls_head;
    }

    /**
     * Establishes back-links on read: for every key, each non-null attribute value gets setAttKey
     * pointing at that key, and then the same stored list is returned. For example, a colour key
     * with values red and blue makes both values refer to the colour key. Each call repeats the
     * whole walk, costing one step per value, and reassigns the same links.
     */
    public List<AttrKeysBean> getAttr_keys() {
        // A null list skips the walk, and null is returned.
        if (attr_keys != null) {
            for (AttrKeysBean attrKeysBean : attr_keys) {
                final List<AttrKeysBean.AttrValuesBean> attr_values = attrKeysBean.getAttr_values();
                // A key with no values list is passed over.
                if (attr_values != null) {
                    for (AttrKeysBean.AttrValuesBean attrValuesBean : attr_values) {
                        // Null entries inside a values list are skipped rather than linked.
                        if (attrValuesBean != null) {
                            attrValuesBean.setAttKey(attrKeysBean);
                        }
                    }
                }
            }
        }
        return attr_keys;
    }

    /**
     * Stores the list without linking; values only get their owning key when getAttr_keys is next
     * called.
     */
    public void setAttr_keys(List<AttrKeysBean> attr_keys) {
        this.attr_keys = attr_keys;
    }

    /**
     * Returned as stored, with no back-linking like getAttr_keys does.
     */
    public List<SkuArrayBean> getSku_array() {
        return sku_array;
    }

    public void setSku_array(List<SkuArrayBean> sku_array) {
        this.sku_array = sku_array;
    }

    public List<?> getRect_head_url() {
        return rect_head_url;
    }

    public void setRect_head_url(List<?> rect_head_url) {
        this.rect_head_url = rect_head_url;
    }

    public List<?> getSize_params() {
        return size_params;
    }

    public void setSize_params(List<?> size_params) {
        this.size_params = size_params;
    }

    public List<String> getProduct_service_info() {
        return product_service_info;
    }

    public void setProduct_service_info(List<String> product_service_info) {
        this.product_service_info = product_service_info;
    }

    public List<?> getSpecial_list() {
        return special_list;
    }

    public void setSpecial_list(List<?> special_list) {
        this.special_list = special_list;
    }
}
