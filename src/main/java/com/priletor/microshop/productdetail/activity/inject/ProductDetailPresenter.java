/*
 * Drives a product detail screen. showProductDetail stores the loaded wrapper, caches its product,
 * and rebuilds the tab fragments and titles, which setupTabs hands to a pager adapter on the view.
 * The product and the key set by setProductKey are shared state that the customer-service paths
 * read. setProductKey asks the model for sales-division data. showSalesDivision opens an
 * order-style chat, and showError opens a product-style chat; both build their routing Bundle
 * through buildCustomerData and navigate with ARouter. setSource records the source tag and starts
 * the detail load, and trackTabClick reports analytics by the fragment type at a tab position.
 */
package com.priletor.microshop.productdetail.activity.inject;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.basebusiness.statistic.StatisticManager;
import com.priletor.basebusiness.statistic.umeng.AnalyticsHelper;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.microshop.R;
import com.priletor.microshop.model.CustomerData;
import com.priletor.microshop.model.ProductBean;
import com.priletor.microshop.model.ProductDetailBean;
import com.priletor.microshop.model.ProductDetailWrapBean;
import com.priletor.microshop.model.ProductKeyBean;
import com.priletor.microshop.model.SalesDivisionBean;
import com.priletor.microshop.productdetail.activity.adapter.ProductDetailViewPagerAdapter;
import com.priletor.microshop.productdetail.activity.model.ProductDetailPresenterImp;
import com.priletor.microshop.productdetail.activity.view.ProductDetailContract;
import com.priletor.microshop.productdetail.fragment.domain.ButtonStyleResponse;
import com.priletor.microshop.productdetail.fragment.view.GoodsDetailFragment;
import com.priletor.microshop.productdetail.fragment.view.MaterialFragmentNew;
import com.priletor.microshop.productdetail.fragment.view.ProductCommentFragment;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.strings.StringUtils;
import com.calravo.core.utils.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailPresenter extends BasePresenter<ProductDetailContract.ProductDetailView, ProductDetailPresenterImp, BlankResponse> implements ProductDetailContract.ProductDetailPresenterView {

    private static final String TAG = ProductDetailPresenter.class.getSimpleName();

    /**
     * Set from the loaded detail in showProductDetail. setProductKey, showSalesDivision, showError
     * and buildCustomerData all read it, so they depend on a detail having been shown first.
     */
    private ProductBean product;
    /**
     * Parallel with tabTitles: index i of one matches index i of the other, and setupTabs clears
     * and refills both together.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private ProductDetailWrapBean detailWrap;
    private String sourceTag;
    /**
     * Replaced only by a non-null key. buildCustomerData reads its coupon, ad, track and statics
     * ids.
     */
    private ProductKeyBean productKey;
    /**
     * Holds the material fragment from the latest setupTabs that created one. A rebuild without
     * the material tab does not reset it.
     */
    private MaterialFragmentNew materialFragment;
    /**
     * Package-private so the members injector can assign it directly.
     */
    PreferenceStore preferenceStore;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showProductDetail(ProductDetailWrapBean detailWrap) {
        // Must be assigned before setupTabs runs, because hasMaterialTab reads this field rather
        // than the argument.
        this.detailWrap = detailWrap;

        product = detailWrap.getProductDetailBean().getData().getProduct();
        setupTabs(detailWrap);
        view.refreshView();
    }

    @Override
    public void showLoading4() {
        // Moves the pager to index 1. That is the material tab when one exists; otherwise it is
        // the comment tab, since the goods tab is always at 0.
        view.setCurrentItem(1);

    }

    /**
     * A null key is ignored and no request is sent. Otherwise the key is kept and the
     * sales-division request starts for the current product id and shop id.
     */
    public void setProductKey(ProductKeyBean productKey) {
        if(productKey != null){
            this.productKey = productKey;
            model.fetchSalesDivision(product.getProduct_id(), product.getShop_id());
        }
    }

    @Override
    public void showSalesDivision(SalesDivisionBean response) {
        // Without a loaded product or a live activity no chat can be opened, so the toast ends the
        // call.
        if (product == null || getActivity() == null) {
            showToast("调用客服失败");
            return;
        }
        // A missing link anywhere in the chain, or an empty order number, falls back to showError,
        // which opens the chat in product mode instead of order mode.
        if (response == null || response.getData() == null || response.getData().getOrder() == null || TextUtils.isEmpty(response.getData().getOrder().getOrderSn())) {
            showError();
        } else {
            CustomerData data = buildCustomerData();
            // A null here means buildCustomerData already showed its failure toast, so the method
            // returns without a second message.
            if (data == null) {
                return;
            }
            Bundle bundle = data.getBundle();
            // The query JSON carries the chat target, sourceType "2" for this order context, and
            // the business type. showError sends sourceType "1" instead.
            JSONObject extra = new JSONObject();
            extra.put("targetId", data.getImTargetId());
            extra.put("sourceType", "2");
            extra.put("businessType", "meiriyitao");
            bundle.putString("template", "NATIVE_CUSTOMER");
            bundle.putString("query", extra.toJSONString());
            bundle.putString("message_type", "order");
            bundle.putString("orderTime", response.getData().getOrder().getAddTime());
            bundle.putString("order_sn", response.getData().getOrder().getOrderSn());
            // The same order number is sent under both the order_sn and order_number keys.
            bundle.putString("order_number", response.getData().getOrder().getOrderSn());
            // Concatenating with an empty string turns the fee into text, whatever numeric type
            // the getter returns.
            bundle.putString("good_prices", response.getData().getOrder().getOrderFee() + "");
            bundle.putString("good_link", response.getData().getOrder().getOrderUrl());
            // FLAG_ACTIVITY_REORDER_TO_FRONT brings an already running chat activity forward
            // instead of stacking a second one.
            ARouter.getInstance().build("/native_customer/").withFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).with(bundle).navigation(getActivity());
        }
    }

    @Override
    public void showError() {
        // Opens the chat with the product as context: message_type "product", the sales price and
        // share link, and no order fields.
        CustomerData data = buildCustomerData();
        if (data == null) {
            return;
        }

        Bundle bundle = data.getBundle();
        JSONObject extra = new JSONObject();
        extra.put("targetId", data.getImTargetId());
        extra.put("sourceType", "1");
        extra.put("businessType", "meiriyitao");
        bundle.putString("template", "NATIVE_CUSTOMER");
        bundle.putString("query", extra.toJSONString());
        bundle.putString("message_type", "product");
        bundle.putString("good_prices", product.getSales_price());
        bundle.putString("good_link", product.getShare_url());
        ARouter.getInstance().build("/native_customer/").withFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).with(bundle).navigation(getActivity());
    }

    // Returns null when the product data is incomplete; a failure toast is shown in that case.
    private CustomerData buildCustomerData() {
        CustomerData data = new CustomerData();
        // The try block turns any exception while reading the product, its shop info or productKey
        // into the null-return path. An empty head-image list at get(0) is handled the same way.
        try {
            data.setQqNumbers(product.getShop_info().getService_qq());
            data.setShopId(product.getShop_id());
            data.setDescription("");
            Bundle bundle = new Bundle();
            bundle.putString("couponId", productKey.getCouponId());
            bundle.putString("adId", productKey.getAdId());
            bundle.putString("trackId", productKey.getTrackId());
            bundle.putInt("static_id", productKey.getStaticsId());
            bundle.putBoolean("isNeedVersion", false);
            bundle.putString("image_url", (String) product.getImage_urls_head().get(0));
            bundle.putString("good_name", product.getTitle());
            bundle.putInt("good_count", 0);
            bundle.putString("productId", product.getProduct_id());
            bundle.putString("version", product.getVersion() + "");
            bundle.putBoolean("auto_send_transfer_msg", true);
            bundle.putString("shopId", product.getShop_id());
            data.setBundle(bundle);
            data.setWapCustomerUrl(product.getShop_info().getChat_url());
            // The native chat id is preferred. For example, chat_native "" with shop_id "s1" makes
            // "s1" the chat target.
            if (!TextUtils.isEmpty(product.getShop_info().getChat_native())) {
                data.setImTargetId(product.getShop_info().getChat_native());
            } else {
                data.setImTargetId(product.getShop_id());
            }
            data.setUseCustomerType(product.getShop_info().getService_type());
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(getActivity(), R.string.biz_call_failed);
            data = null;
        }
        return data;
    }

    /**
     * Rebuilds every tab from scratch on each call, so repeated detail loads replace the tabs
     * rather than append to them.
     */
    public void setupTabs(ProductDetailWrapBean detailWrap) {
        //reset
        if (!CollectionUtils.isEmpty(this.fragments)) {
            if (view != null && view.getActivity() != null) {
                FragmentManager fm = view.getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                for (Fragment f : this.fragments) {
                    ft.remove(f);
                }
                // commitAllowingStateLoss lets the removal go through even after the activity has
                // saved its state. executePendingTransactions then applies it at once, before the
                // new fragments are created.
                ft.commitAllowingStateLoss();
                fm.executePendingTransactions();
            }
            // Both lists are cleared even when no activity is available, so old fragments are
            // never carried into the new adapter.
            this.fragments.clear();
            this.tabTitles.clear();
        }
        ProductDetailBean detailBean = detailWrap.getProductDetailBean();
        if (view != null) {
            // Copies view.getProductId() into the bean through setCouponId before the wrapper goes
            // into the goods fragment's arguments.
            detailBean.setCouponId(view.getProductId());
        }
        Bundle data = new Bundle();
        data.putSerializable("product_data", detailWrap);
        if (view != null) {
            // The ad_id argument is filled from view.getShareUrl().
            data.putString("ad_id", view.getShareUrl());
            data.putString("track_id", view.getTrackId());
        }

        // Tabs are ordered goods, optional material, then comments. With a "seller" button config
        // this gives three titles at positions 0, 1 and 2; without it there are two, with comments
        // at 1.
        tabTitles.add("商品");
        fragments.add(GoodsDetailFragment.newInstance(data));
        if (hasMaterialTab()) {
            tabTitles.add("素材");
            String productName = "";
            // The product name falls back to an empty string when any link in this chain is null
            // or the title is empty.
            if (detailWrap != null && detailWrap.getProductDetailBean() != null
                    && detailWrap.getProductDetailBean().getData() != null
                    && detailWrap.getProductDetailBean().getData().getProduct() != null
                    && !StringUtils.isEmpty(detailWrap.getProductDetailBean().getData().getProduct().getTitle())) {
                productName = detailWrap.getProductDetailBean().getData().getProduct().getTitle();
            }
            materialFragment = (MaterialFragmentNew)MaterialFragmentNew.newInstance(sourceTag, view == null ? "" : view.getShareUrl(),
                    view == null ? "" : view.getTrackId(), detailWrap.getBindResponse().getData().getCck_uid(), productName);
            fragments.add(materialFragment);
        }
        tabTitles.add("评价");
        // The comment fragment receives the source tag and the bean's fail list.
        fragments.add(ProductCommentFragment.newInstance(sourceTag, detailBean.getData().getFaillist()));

        ProductDetailViewPagerAdapter adapter = new ProductDetailViewPagerAdapter(view.getActivity().getSupportFragmentManager(), fragments);
        view.setAdapter(adapter);
        // setImageUrls is given the tab titles list.
        view.setImageUrls(tabTitles);
        if (view != null) {
            view.notifyDataChanged();
        }

    }

    public void setSource(String sourceTag) {
        // The tag is stored before loading because setupTabs later passes it to the material and
        // comment fragments. With no model injected, only the tag is kept.
        this.sourceTag = sourceTag;
        if (model != null) {
            model.loadProductDetail(sourceTag);
        }
    }

    public void trackTabClick(int pos) {
        // Positions at or beyond the fragment count are ignored.
        if (this.fragments == null || pos >= fragments.size()) {
            return;
        }
        // The event is chosen by the fragment's type, not its index, so the mapping stays correct
        // whether or not the material tab is present.
        if (fragments.get(pos) instanceof GoodsDetailFragment) {
            AnalyticsHelper.onEvent(getContext(), "detail_product_click");
        } else if (fragments.get(pos) instanceof MaterialFragmentNew) {
            AnalyticsHelper.onEvent(getContext(), "detail_material_click");
        } else if (fragments.get(pos) instanceof ProductCommentFragment) {
            AnalyticsHelper.onEvent(getContext(), "detail_comment_click");
            if (view != null) {
                // Only the comment tab also sends an ad-tracked click, with the source tag
                // replaced by an empty string when it is empty.
                StatisticManager.getInstance().trackClickWithAdAndOther(
                        "detail_app",
                        "comment",
                        view.getShareUrl(),
                        StringUtils.isEmpty(this.sourceTag)?"":this.sourceTag,
                        view.getTrackId());
            }
        }

    }

    public String getProductId() {
        return model.getProductUrl();
    }

    // The material tab is shown only when the button config contains "seller".
    public boolean hasMaterialTab() {
        // Answers false until showProductDetail has stored a wrapper that carries button-style
        // data.
        if (detailWrap == null ||detailWrap.getButtonStyleResponse() == null ||
                !detailWrap.getButtonStyleResponse().hasData()) {
            return false;
        }
        ButtonStyleResponse.ButtonStyleResponseData responseData = detailWrap.getButtonStyleResponse().getData();
        if (responseData == null) {
            return false;
        }
        List<String> buttonConfig = responseData.getButton();
        return !CollectionUtils.isEmpty(buttonConfig) && buttonConfig.contains("seller");
    }
}
