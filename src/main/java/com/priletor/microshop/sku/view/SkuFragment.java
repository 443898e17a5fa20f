/*
 * Shows a product's SKU picker sheet with a title, image, price, stock, attribute value buttons, a
 * quantity stepper and bottom buttons for adding to cart or buying now. initPresenter reads the
 * product and tracking values from the given bundle. initViews fills the header and builds the
 * attribute buttons, and initListeners then preselects a SKU, refreshes the buttons and builds the
 * photo list on a background thread. Each attribute tap goes through toggleAttrValue into
 * refreshButtonStates, which keeps selectedAttrs, selectedSkuIndex and the shown price, stock,
 * image and quantity limit in step with the buttons. The cart and buy actions require one value
 * per attribute key, resolve the selection to a SKU and pass the request to the presenter.
 */
package com.priletor.microshop.sku.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.priletor.basebusiness.mvp.BaseFragment;
import com.priletor.basebusiness.photobrow.view.PhotoBrowserActivity;
import com.priletor.basebusiness.statistic.umeng.AnalyticsHelper;
import com.priletor.basebusiness.statistic.StatisticManager;
import com.priletor.basebusiness.util.ViewUtils;
import com.priletor.core.BaseApplication;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.utils.ParseUtil;
import com.priletor.microshop.R;
import com.priletor.microshop.model.AttrKeysBean;
import com.priletor.microshop.model.OrderRequest;
import com.priletor.microshop.model.ProductBaseBean;
import com.priletor.microshop.model.ProductBean;
import com.priletor.microshop.model.ProductKeyBean;
import com.priletor.microshop.model.ReqCartParam;
import com.priletor.microshop.model.SkuArrayBean;
import com.priletor.microshop.sku.SkuAttributeUtils;
import com.priletor.microshop.sku.inject.CartPresenter;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.strings.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SkuFragment extends BaseFragment<CartPresenter> implements View.OnClickListener, SkuAttrView.AttrValueClickListener, SkuBottomView.BottomButtonClickListener, SkuFragmentContract.SkuFragmentPresenterView {

    @BindView(R.id.rl_sku_num)
    RelativeLayout addAndSubRL;
    @BindView(R.id.view)
    View view_transparent;
    @BindView(R.id.rl_all)
    SkuBasicView skuBasicView;
    @BindView(R.id.buy_limit)
    CustomTextView buyLimit;
    @BindView(R.id.divided_line)
    View dividedLine;
    @BindView(R.id.sku_attr_view)
    SkuAttrView skuAttrView;

    @BindView(R.id.rl_ok)
    SkuBottomView skuBottomView;
    @BindView(R.id.sku_all_ll)
    LinearLayout skuBackgroundLL;
    @BindView(R.id.rl_pd)
    RelativeLayout rl_pd;
    @BindView(R.id.view_1)
    View view_1;
    /**
     * Maps each attribute value bean to its button. It is replaced by skuAttrView.buildAttrButtons
     * in initViews, so the button lookups in later methods need initViews to have run.
     */
    HashMap<AttrKeysBean.AttrValuesBean, AttrButton> attrButtons = new HashMap<AttrKeysBean.AttrValuesBean, AttrButton>();
    private List<AttrKeysBean> attrKeys;
    private String trackId;
    private ProductBean product;
    private ProductBaseBean productBase;

    /**
     * Current selection, keyed by attribute key id with the chosen value id. There is one entry
     * per key, so choosing another value of the same key overwrites it. It is compared with each
     * SKU's attrs map to find the chosen SKU.
     */
    private Map<String, String> selectedAttrs = new HashMap<String, String>();
    /**
     * Mode flag from the arguments. It sets the bottom bar style, 3 preselects the SKU of
     * productBase, and 1 adds 100 to the statistics id.
     */
    private int msFlag = -1;
    private int staticsId = 8;
    private int orderLink;

    /**
     * Index into product.getSku_array() of the matched SKU. It stays 0 until a selection matches,
     * and a color choice can also move it to a SKU whose picture is shown.
     */
    private int selectedSkuIndex = 0;
    /**
     * Quantity put into the stepper when a full selection matches a SKU. It is parsed from
     * productBase in initViews, falling back to 1.
     */
    private int buyNum = 1;

    private ProductKeyBean productKey;
    /**
     * Filled on a background thread in initListeners; until that finishes it is null and the photo
     * browser receives null.
     */
    private ArrayList<String> skuBigImages;
    /**
     * One label per SKU in sku_array order, made of its attribute value names joined by "/",
     * passed to the photo browser with the images.
     */
    private ArrayList<String> skuTextList = new ArrayList<>();
    /**
     * Purchase cap from time-limited buying. It stays 0 unless that data is present, and values of
     * 0 or below mean no cap.
     */
    private int restrictionMax;
    private String orderRequestUrl;
    PreferenceStore prefs;

    public static Fragment newInstance(Bundle args) {
        SkuFragment fragment = new SkuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Makes correctStaticsId apply its adjustment once per fragment, so repeated taps do not add
     * 100 again.
     */
    private boolean statisticsCorrected = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void initPresenter(Bundle savedInstanceState, boolean isFragmentReused) {

        trackId = savedInstanceState.getString("trackId");
        product = (ProductBean) savedInstanceState.getSerializable("product");
        productBase = (ProductBaseBean) savedInstanceState.getSerializable("info");
        productKey = (ProductKeyBean) savedInstanceState.getSerializable("productKeyBean");

        // Bundle.getInt returns 0 for a missing key, so a missing msFlag becomes 0 rather than the
        // field's -1. A missing static_id also becomes 0, which correctStaticsId later turns into
        // 8; order_link alone defaults to 1.
        msFlag = savedInstanceState.getInt("msFlag");
        orderRequestUrl = savedInstanceState.getString("orderRequestUrl");
        staticsId = savedInstanceState.getInt("static_id");
        orderLink = savedInstanceState.getInt("order_link", 1);
        // The ad and tracking ids used for click statistics come from the product key alone;
        // without it they stay null.
        if (productKey != null) {
            fromKey = productKey.getFromKey();
            adId = productKey.getAdId();
            productTrackId = productKey.getTrackId();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.biz_fragment_sku;
    }

    @Override
    public void initViews() {
        // Uses msFlag as already read in initPresenter.
        updateBottomStyle();
        new com.calravo.core.fonts.FontManager(BaseApplication.getAppContext());
        // Any failure, including a null productBase or a non-numeric buy_num, leaves the starting
        // quantity at 1.
        try {
            buyNum = Integer.parseInt(productBase.getBuy_num());
        } catch (Exception e) {
            LogUtils.info(e.getMessage());
            buyNum = 1;
        }
        if (product == null) {
            return;
        }

        skuBasicView.getTv_title().setText(product.getTitle());
        if (getFirstImageUrl() != null) {
            skuBasicView.loadImage(getFirstImageUrl());
        }
        skuBasicView.getTv_price().setText("" + product.getSales_price());
        updateStock(product.getStocks());
        attrKeys = product.getAttr_keys();
        if (product.getTime_limited_buying() != null) {
            //限购数量
            restrictionMax = product.getTime_limited_buying().getRestriction_max_number();
            // A cap of 0 or below hides the limit label. A positive cap shows the label, with its
            // description in parentheses when one is given.
            if (restrictionMax == -1 || restrictionMax <= 0) {
                ViewUtils.setGone(buyLimit, true);
            } else {
                ViewUtils.setGone(buyLimit, false);
                if (product.getTime_limited_buying().getRestriction_max_number_desc() != null) {
                    buyLimit.setText("(" + product.getTime_limited_buying().getRestriction_max_number_desc() + ")");
                }
            }
        }
        // The stepper maximum is a positive cap when it is below total stock, otherwise the stock.
        // For example, cap 3 with 100 in stock gives 3, while no cap or a cap of 200 gives 100.
        if (restrictionMax > 0 && restrictionMax < product.getStocks()) {
            skuAttrView.getAddAndSubView().setMax(restrictionMax);
        } else {
            skuAttrView.getAddAndSubView().setMax(product.getStocks());
        }
        //加减逻辑
        skuAttrView.getAddAndSubView().setAttr_keys(attrKeys);
        skuAttrView.getAddAndSubView().setMap(selectedAttrs);
        skuAttrView.getAddAndSubView().init();
        // Must run before initListeners, whose preselection and refresh look buttons up in this
        // map.
        attrButtons = skuAttrView.buildAttrButtons(getActivity(), attrKeys);

    }

    @Override
    public void initData() {
        // Registers the click handlers. Attribute taps come back through onAttrValueClick, and
        // bottom buttons come back through onAddToCartClick and onBuyNowClick.
        rl_pd.setOnClickListener(this);
        view_1.setOnClickListener(this);
        view_transparent.setOnClickListener(this);
        skuBasicView.getIv_pd().setOnClickListener(this);
        skuAttrView.setOnAttrButtonClick(this);
        skuBottomView.setOnBottomButtonOkClick(this);
        addAndSubRL.setOnClickListener(this);
    }

    @Override
    public void initListeners() {
        if (product == null) {
            return;
        }
        //user select sku
        if (msFlag == 3) {
            selectSkuFromData();
        }

        refreshButtonStates();
        // Builds the image list off the main thread; this also fills skuTextList.
        new Thread(new Runnable() {
            @Override
            public void run() {
                skuBigImages = buildSkuImageList();
            }
        }).start();
    }

    /**
     * Restores the selection for productBase's SKU id. For each attribute key, the button of the
     * value that SKU uses is selected if it is available. The stepper is then set to the smaller
     * of the requested quantity and that SKU's stock; for example, buy_num 5 with stock 3 gives 3.
     * Returns early when data is missing or no SKU id matches.
     */
    private void selectSkuFromData() {
        List<SkuArrayBean> skuArray = product.getSku_array();
        List<AttrKeysBean> attrKeys = product.getAttr_keys();

        if (skuArray == null || attrKeys == null || productBase == null) {
            return;
        }
        for (SkuArrayBean skuArrayBean : skuArray) {
            if (skuArrayBean.getSku_id().equals(productBase.getProduct_sku_id())) {
                Map<String, String> attrs = skuArrayBean.getAttrs();
                Set<String> strings = attrs.keySet();

                for (AttrKeysBean attrKey : attrKeys) {
                    for (AttrKeysBean.AttrValuesBean attrValue : attrKey.getAttr_values()) {
                        //当前商品的销售属性与当前模型选中的销售属性值ID相同
                        if (attrValue.getId().equals(attrs.get(attrKey.getId()))) {
                            AttrButton attrButton = attrButtons.get(attrValue);
                            if (attrButton.isAvailable()) {
                                attrButton.showSelected();
                            }
                            // A key's value has been matched, so the scan moves on to the next
                            // key.
                            break;
                        }
                    }
                }
                int num = Math.min(ParseUtil.parseInt(productBase.getBuy_num()),
                        ParseUtil.parseInt(skuArrayBean.getStock()));
                skuAttrView.getAddAndSubView().setNum(num);
                return;
            }
        }
    }

    /**
     * Rebuilds selection state from the buttons, and keys with a single value are selected
     * automatically. Each selected button writes its key and value ids into the selectedAttrs
     * field. Once every key has a value, the SKU whose attrs equal that map sets the quantity,
     * limit, image, price and stock. On an incomplete selection, a selected color value only swaps
     * in a SKU image, and the values SkuAttributeUtils returns for the collected selection are
     * then disabled.
     */
    private void refreshButtonStates() {
        // Local list of selected value beans. It shadows the selectedAttrs field, which is reached
        // through this.selectedAttrs below.
        List<AttrKeysBean.AttrValuesBean> selectedAttrs = new ArrayList<AttrKeysBean.AttrValuesBean>();
        for (AttrButton attrButton : attrButtons.values()) {
            if (attrButton.attrValue.getAttKey().getAttr_values().size() == 1) {
                if (!attrButton.isSelected()) {
                    attrButton.showSelected();
                }
            }
            if (attrButton.isSelected()) {
                this.selectedAttrs.put(attrButton.attrValue.getAttKey().getId(), attrButton.attrValue.getId());

                // Checked inside the loop, so the match runs as soon as the map becomes complete
                // during this pass. The map is not cleared here; entries are removed in
                // toggleAttrValue.
                if (this.selectedAttrs.size() == attrKeys.size()) {
                    List<SkuArrayBean> skuArrayBeen = this.product.getSku_array();
                    for (SkuArrayBean skuArrayBean : skuArrayBeen) {
                        // Map equality needs the same key ids with the same value ids, so a SKU
                        // matches only when a value is chosen for each of its keys.
                        if (skuArrayBean.getAttrs().equals(this.selectedAttrs)) {
                            // The stepper restarts at buyNum, then its maximum is set for this
                            // SKU.
                            skuAttrView.getAddAndSubView().setNum(buyNum);
                            selectedSkuIndex = skuArrayBeen.indexOf(skuArrayBean);
                            updateMaxNum(skuAttrView.getAddAndSubView(), skuArrayBean);
                            if (getSkuImage(skuArrayBean) != null) {
                                selectedSkuIndex = skuArrayBeen.indexOf(skuArrayBean);
                                skuBasicView.loadImage(getSkuImage(skuArrayBean));
                            }
                            skuBasicView.getTv_price().setText("" + skuArrayBean.getPrice());
                            updateStock(ParseUtil.parseInt(skuArrayBean.getStock()));
                            clearPointsText(skuArrayBean.getPoints());
                        }
                    }
                } else if (StringUtils.parseInt(attrButton.attrValue.getAttKey()
                        .getIs_color_prop()) == 1) {
                    List<SkuArrayBean> skuArrayBeen = this.product.getSku_array();
                    for (SkuArrayBean skuArrayBean : skuArrayBeen) {
                        // For a color key, the first SKU using that color value for which
                        // getSkuImage yields a URL sets the picture and selectedSkuIndex. That URL
                        // is either the SKU's own picture or the product's first head image.
                        if (skuArrayBean.getAttrs().get(attrButton.attrValue.getAttKey().getId())
                                .equals(attrButton.attrValue.getId())) {
                            if (getSkuImage(skuArrayBean) != null) {
                                selectedSkuIndex = skuArrayBeen.indexOf(skuArrayBean);
                                skuBasicView.loadImage(getSkuImage(skuArrayBean));
                                break;
                            }
                        }
                    }
                }
                selectedAttrs.add(attrButton.attrValue);
            }
            // Unavailable buttons are put back to normal, and the pass below disables whatever the
            // utility returns for the current selection.
            if (!attrButton.isAvailable()) {
                attrButton.showNormal();
            }
        }

        List<AttrKeysBean.AttrValuesBean> filterAvailableAttrValues = SkuAttributeUtils.filterAvailableAttrValues(
                selectedAttrs, this.product.getAttr_keys(), this.product.getSku_array());

        for (AttrKeysBean.AttrValuesBean unavailableAttr : filterAvailableAttrValues) {
            attrButtons.get(unavailableAttr).showDisabled();
        }
    }

    /**
     * Builds the big-image list for the photo browser and fills skuTextList, returning null for an
     * empty sku_array. Otherwise the list holds the big image of each SKU that has a picture, or
     * just the first head image when none do. Each SKU's attribute value names are joined with "/"
     * and the trailing slash dropped, in its attrs map order; for example, Red and M give "Red/M".
     * A SKU with no matching names adds an empty string.
     */
    private ArrayList<String> buildSkuImageList() {
        ArrayList<String> list = new ArrayList<String>();

        if (CollectionUtils.isEmpty(product.getSku_array())) {
            list = null;
        } else {
            for (SkuArrayBean skuArrayBean : product.getSku_array()) {
                if (getSkuBigImage(skuArrayBean) != null) {
                    list.add(getSkuBigImage(skuArrayBean));
                }
                StringBuffer buffer = new StringBuffer();

                for (Map.Entry<String, String> entry : skuArrayBean.getAttrs().entrySet()) {
                    String attrKeyId = entry.getKey();//keyId
                    String attrValueId = entry.getValue();//valueId
                    for (AttrKeysBean attrKeysBean : attrKeys) {
                        if (attrKeyId.equals(attrKeysBean.getId())) {
                            for (AttrKeysBean.AttrValuesBean attrValuesBean : attrKeysBean.getAttr_values()) {
                                if (attrValuesBean.getId().equals(attrValueId)) {
                                    buffer.append(attrValuesBean.getName()).append("/");
                                }
                            }
                        }
                    }
                }
                if (buffer.length() > 0) {
                    skuTextList.add(buffer.substring(0, buffer.length() - 1));
                } else {
                    skuTextList.add(buffer.toString());
                }
            }
            if (CollectionUtils.isEmpty(list)) {
                list.add(getFirstImageUrl());
            }
            LogUtils.info("skutrace[SkuContainerActivity]", "getSkuBigImageList-->" + list);
        }
        return list;
    }

    /**
     * Sets the stepper's maximum and hint for a matched SKU. Without time-limited buying, the max
     * is the SKU stock, with the stock hint and flag 0. Otherwise the cap, replaced by the oversea
     * per-SKU limit when that is positive, applies only if positive and below stock, with the
     * limit hint and flag 1. For example, cap 2 with stock 10 gives 2, and cap 20 with stock 10
     * gives 10 with the stock hint.
     */
    private void updateMaxNum(AddAndSubView addAndSubView, SkuArrayBean skuArrayBean) {

        if (product.getTime_limited_buying() == null) {
            int stock = ParseUtil.parseInt(skuArrayBean.getStock());
            int maxNum = stock;
            addAndSubView.setMaxHint(BaseApplication.getAppContext().getResources()
                    .getString(R.string.biz_sku_stock_max_hint), 0);
            addAndSubView.setMaxNum(maxNum);
        } else {
            int restriction_max_number = product.getTime_limited_buying().getRestriction_max_number();
            if (product.isOversea() && getOverseaBuyLimit() > 0) {
                restriction_max_number = getOverseaBuyLimit();
            }
            if (restriction_max_number != -1 && restriction_max_number > 0 && skuArrayBean.getStock() != null && restriction_max_number < StringUtils.parseInt(skuArrayBean.getStock())) {
                if (product.getTime_limited_buying().getRestriction_max_number_add_cart() != null) {
                    addAndSubView.setMaxHint(product.getTime_limited_buying().getRestriction_max_number_add_cart(), 1);
                } else {
                    addAndSubView.setMaxHint("此商品限购", 1);
                }
            } else {
                restriction_max_number = StringUtils.parseInt(skuArrayBean.getStock());
                addAndSubView.setMaxHint(BaseApplication.getAppContext().getResources()
                        .getString(R.string.biz_sku_stock_max_hint), 0);
            }
            addAndSubView.setMaxNum(restriction_max_number);
        }

    }

    /**
     * Small image: the SKU picture with its tiny-size suffix appended, or the product's first head
     * image when the SKU has none.
     */
    private String getSkuImage(SkuArrayBean skuArrayBean) {
        return skuArrayBean.hasSkuPic() ? (skuArrayBean.getSku_pic() + skuArrayBean.getSku_pic_tinysize())
                : getFirstImageUrl();
    }

    public void clearPointsText(String pointsText) {
        skuBasicView.getmPoints().setText("");
    }

    /**
     * Same as getSkuImage with the big-size suffix, but null when the SKU has no picture, so
     * buildSkuImageList can skip it.
     */
    private String getSkuBigImage(SkuArrayBean skuArrayBean) {
        return skuArrayBean.hasSkuPic() ? (skuArrayBean.getSku_pic() + skuArrayBean.getSku_pic_bigsize()) : null;
    }

    /**
     * 获取海淘最大购买限额
     */
    private int getOverseaBuyLimit() {
        // Reads the limit of the SKU at selectedSkuIndex and shows it in the limit label when
        // positive. For a non-oversea product or missing SKU data the label is hidden, and 0 is
        // returned whenever there is no positive limit.
        if (product != null && product.isOversea() && product.getSku_array() != null && product.getSku_array().get(selectedSkuIndex) != null) {
            int buy_limit = product.getSku_array().get(selectedSkuIndex).getBuy_limit();
            if (buy_limit > 0) {
                ViewUtils.setGone(buyLimit, false);
                buyLimit.setText("（限购" + buy_limit + "件）");
                return buy_limit;
            }
        } else {
            ViewUtils.setGone(buyLimit, true);
        }
        return 0;
    }

    private void updateBottomStyle() {
        if (skuBottomView != null) {
            skuBottomView.setStyleType(msFlag);
        }
    }

    private String getFirstImageUrl() {
        // Null when the product has no head images.
        return CollectionUtils.isEmpty(product.getImage_urls_head())
                ? null : product.getImage_urls_head().get(0);
    }

    /**
     * Below 50, the count is shown in red with the low-stock string; otherwise it is shown in
     * gray. The "x" in the string resource is replaced by the count, and negative counts are shown
     * as 0.
     */
    public void updateStock(int stock) {
        if (stock < 50) {
            if (stock < 0) {
                stock = 0;
            }
            skuBasicView.getTv_has().setTextColor(getResources().getColor(R.color.color_red));
            skuBasicView.getTv_has().setText(getResources().getString(R.string.biz_sku_stock_hint).replace("x", "" + stock));
        } else {
            skuBasicView.getTv_has().setTextColor(getResources().getColor(R.color.color_666666));
            skuBasicView.getTv_has().setText(getResources().getString(R.string.biz_sku_stock).replace("x", "" + stock));
        }
        // With no stock, the stock text is cleared and the quantity row is hidden. With stock, the
        // row is shown again.
        if (stock <= 0) {
            skuBasicView.getTv_has().setText("");
            ViewUtils.setGone(addAndSubRL, true);
        } else {
            ViewUtils.setGone(addAndSubRL, false);
        }
    }

    @Override
    public void onAttrValueClick(AttrKeysBean.AttrValuesBean attrValue) {
        toggleAttrValue(attrValue);
    }

    /**
     * Tapping a selected value removes its key from the selection and restores the product-level
     * price and stock. Tapping an unselected value first resets every button of the same key, so
     * that key keeps one selected button, then selects it. Both paths end in refreshButtonStates,
     * which rewrites the map from the buttons.
     */
    private void toggleAttrValue(AttrKeysBean.AttrValuesBean attrValue) {
        AttrButton btn = attrButtons.get(attrValue);
        if (btn != null) {
            if (btn.isSelected()) {
                selectedAttrs.remove(btn.attrValue.getAttKey().getId());
                btn.showNormal();
                skuBasicView.getTv_price().setText("" + product.getSales_price());
                updateStock(product.getStocks());
            } else {
                for (int i = 0; i < attrValue.getAttKey().getAttr_values().size(); i++) {
                    AttrKeysBean.AttrValuesBean v = attrValue.getAttKey().getAttr_values().get(i);
                    AttrButton b = attrButtons.get(v);
                    if (b != null) {
                        b.showNormal();
                    }
                }
                btn.showSelected();
            }
            refreshButtonStates();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps on these three areas are consumed with no action. The transparent area closes the
        // sheet and the image opens the photo browser.
        switch (v.getId()) {
            case R.id.view_1:
            case R.id.rl_pd:
            case R.id.rl_sku_num:
                break;
            case R.id.view:
                refreshSku();
                break;
            case R.id.iv_pd:
                openPhotoBrowser();
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshSku() {
        // Closes the host activity with a slide-out-to-bottom animation; the buy path also calls
        // it after handing off to the order screen.
        getActivity().finish();
        getActivity().overridePendingTransition(0, R.anim.biz_slide_out_to_bottom);
    }

    private void openPhotoBrowser() {
        startActivity(PhotoBrowserActivity.newIntent(getActivity(), skuBigImages, selectedSkuIndex, true, skuTextList, 1));
    }

    @Override
    public void onAddToCartClick() {//加购
        // Nothing happens unless every attribute key has a value; otherwise validateSelection
        // shows the missing key names.
        if (validateSelection()) {
            correctStaticsId();
            List<ReqCartParam> cartParams = new ArrayList<ReqCartParam>();
            ReqCartParam cartParam = new ReqCartParam();
            cartParam.setBuy_num(String.valueOf(skuAttrView.getAddAndSubView().getNum()));
            cartParam.setProduct_id(product.getProduct_id());
            cartParam.setVersion(product.getVersion() + "");
            cartParam.setShop_id(product.getShop_id());
            cartParam.setTrack_id(trackId);
            cartParam.setStatics_id(staticsId);
            ProductBaseBean productBase = new ProductBaseBean();
            productBase.setProduct_id(product.getProduct_id());
            productBase.setBuy_num(String.valueOf(skuAttrView.getAddAndSubView().getNum()));
            productBase.setVersion(product.getVersion() + "");
            // Uses the SKU at selectedSkuIndex, which is set when a full selection matches a SKU.
            productBase.setSkuImage(getSkuImage(product.getSku_array().get(selectedSkuIndex)));
            List<SkuArrayBean> sku_array = product.getSku_array();
            // A product with one SKU uses it directly. Otherwise the SKU whose attrs map equals
            // the selection supplies the id, price and stock.
            if (sku_array.size() == 1) {
                cartParam.setProduct_sku_id(sku_array.get(0).getSku_id());
                productBase.setProduct_sku_id(sku_array.get(0).getSku_id());
                productBase.setSales_price(sku_array.get(0).getPrice());
                productBase.setStocks(sku_array.get(0).getStock());
            } else {
                Set<Map.Entry<String, String>> entries = selectedAttrs.entrySet();
                for (SkuArrayBean skuArrayBean : sku_array) {
                    if (skuArrayBean.getAttrs().equals(selectedAttrs)) {
                        for (Map.Entry<String, String> entry : entries) {
                            cartParam.setProduct_sku_id(skuArrayBean.getSku_id());
                            productBase.setProduct_sku_id(skuArrayBean.getSku_id());
                            productBase.setSales_price(skuArrayBean.getPrice());
                            productBase.setStocks(skuArrayBean.getStock());
                        }
                    }
                }
            }
            cartParams.add(cartParam);
            // The cart request is sent only when a non-empty token is stored.
            if (isLoggedIn()) {
                AnalyticsHelper.onEvent(getActivity().getApplicationContext(), "detail_addcart_click");
                StatisticManager.getInstance().trackClickWithAd("detail_app", "add_to_cart", adId, productTrackId);
                presenter.addToCart(product, cartParams);
            }
            return;
        }
    }

    @Override
    public void onBuyNowClick() {//购买
        // Same selection check as the cart path.
        if (!validateSelection()) {
            return;
        }
        correctStaticsId();
        OrderRequest request = new OrderRequest();

        request.setProduct_id(product.getProduct_id());
        request.setCount(String.valueOf(skuAttrView.getAddAndSubView().getNum()));
        request.setVersion(product.getVersion() + "");
        request.setTrack_id(trackId);
        request.setStatics_id(staticsId);
        request.setShop_id(product.getShop_id());
        if (product.getRequestDataBean() != null) {
            request.setShop_type(product.getRequestDataBean().getShop_type());
        }
        List<SkuArrayBean> sku_array = product.getSku_array();
        // Same SKU resolution as the cart path: the only SKU, or the one matching the selection.
        if (sku_array.size() == 1) {
            request.setSku_id(sku_array.get(0).getSku_id());
            request.setCurrentPrice(sku_array.get(0).getPrice());
        } else {
            Set<Map.Entry<String, String>> entries = selectedAttrs.entrySet();
            for (SkuArrayBean skuArrayBean : sku_array) {
                // 筛选出用户当前所属的SKU ID
                if (skuArrayBean.getAttrs().equals(selectedAttrs)) {
                    for (Map.Entry<String, String> entry : entries) {

                        request.setSku_id(skuArrayBean.getSku_id());
                        request.setCurrentPrice(skuArrayBean.getPrice());
                    }
                }
            }
        }
        ArrayList<OrderRequest> list = new ArrayList<OrderRequest>();
        list.add(request);
        Bundle args = new Bundle();
        args.putSerializable("orderConfirmRequest", list);
        args.putInt("order_link", orderLink);
        args.putInt("static_id", staticsId);
        args.putSerializable("staticsIdMap", buildStaticsIdMap());
        args.putSerializable("trackIdMap", buildTrackIdMap());
        if (!TextUtils.isEmpty(orderRequestUrl)) {
            args.putString("orderRequestUrl", orderRequestUrl);
        }
        // Hands the order off to the presenter, then closes the sheet.
        presenter.goToOrderConfirm(list, staticsId, trackId, fromKey, orderRequestUrl);
        refreshSku();
        AnalyticsHelper.onEvent(getActivity().getApplicationContext(), "detail_buynow_click");
        StatisticManager.getInstance().trackClickWithAd("detail_app", "popup-buy", adId, productTrackId);
    }

    private HashMap<String, String> buildStaticsIdMap() {
        HashMap<String, String> map = new HashMap<String, String>();
        String skuKey = getSkuKey();
        map.put(skuKey, staticsId + "");
        return map;
    }

    private HashMap<String, String> buildTrackIdMap() {
        HashMap<String, String> map = new HashMap<String, String>();
        String skuKey = getSkuKey();
        map.put(skuKey, trackId);
        return map;
    }

    /**
     * Builds a key from the product id, an underscore and the id of the SKU at selectedSkuIndex,
     * for example "123_456". If the SKU lookup throws, the SKU part stays empty, giving "123_".
     */
    private String getSkuKey() {
        String product_id = product.getProduct_id();
        String product_sku_id = "";
        try {
            SkuArrayBean skuArrayBean = product.getSku_array().get(selectedSkuIndex);
            product_sku_id = skuArrayBean.getSku_id();
        } catch (Exception e) {
        }
        String skuKey = product_id + "_" + product_sku_id;
        return skuKey;
    }

    private boolean validateSelection() {
        // Compares counts only. selectedAttrs holds one entry per key id, so equal sizes mean
        // every key has a value. Otherwise it shows a toast listing the names of keys with no
        // entry, each followed by a space, and returns false.
        if (attrKeys.size() != selectedAttrs.size()) {
            StringBuilder buffer = new StringBuilder();
            buffer.append("请选择商品的：");
            for (AttrKeysBean e : attrKeys) {
                boolean find = false;
                for (Map.Entry<String, String> entry : selectedAttrs.entrySet()) {
                    if (TextUtils.equals(e.getId(), entry.getKey())) {
                        find = true;
                        break;
                    }
                }
                if (!find) {
                    buffer.append(e.getName()).append(" ");
                }
            }
            showToast(buffer.toString());
            return false;
        }
        return true;
    }

    private void correctStaticsId() {
        // Adjusts the statistics id on the first cart or buy action only. A value of 0 or below
        // becomes 8, and mode 1 adds 100, so a missing static_id goes 0, then 8, then 108.
        if (!statisticsCorrected) {
            statisticsCorrected = true;
            if (staticsId <= 0) {
                staticsId = 8;
            }

            if (msFlag == 1) {
                staticsId = staticsId + 100;
                LogUtils.warn("skutrace[SkuContainerActivity]", "correctStaticsId-->" + staticsId);
            }
        }
    }

    protected boolean isLoggedIn() {
        // Logged in means a non-empty value under "token" in prefs.
        String token = getToken();
        return !TextUtils.isEmpty(token);
    }

    public String getToken() {
        return prefs.getString("token", "");
    }

    /**
     * Ad and tracking ids from the product key, used in click statistics; fromKey is also passed
     * to goToOrderConfirm.
     */
    private String fromKey = null;
    private String adId = null;
    private String productTrackId = null;
}
