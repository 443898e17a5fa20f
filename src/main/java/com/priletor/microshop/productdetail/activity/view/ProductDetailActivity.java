/*
 * Hosts the product detail pager. The key decoded from the intent ("query") supplies the ids that
 * the presenter and tabs ask for through the view getters. The presenter later pushes in the pager
 * adapter, the tab titles and the current page. The tabs call back into the public methods to open
 * the SKU sheet, the QR poster, customer service, the cart and the comment tab.
 */
package com.priletor.microshop.productdetail.activity.view;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.mvp.BaseActivity;
import com.priletor.basebusiness.router.UrlRouter;
import com.priletor.basebusiness.util.ParamsCodec;
import com.priletor.microshop.R;
import com.priletor.microshop.business.repository.ApiUrls;
import com.priletor.microshop.model.ProductBean;
import com.priletor.microshop.model.ProductKeyBean;
import com.priletor.microshop.productdetail.activity.adapter.ProductDetailTabNavigatorAdapter;
import com.priletor.microshop.productdetail.activity.adapter.ProductDetailViewPagerAdapter;
import com.priletor.microshop.productdetail.activity.inject.ProductDetailPresenter;
import com.priletor.microshop.sku.view.SkuContainerActivity;
import com.priletor.microshop.webview.component.WebViewParams;
import com.calravo.tabindicator.magicIndicator.MagicIndicator;
import com.calravo.tabindicator.magicIndicator.ViewPagerHelper;
import com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.CommonNavigator;

import java.util.List;

/**
 * Product detail screen (route /microshop/product_detail, template CHUCHUITEM). The route's
 * "query" is the JSON of a ProductKeyBean; the page holds the tabs 商品 / 素材 / 评价 that the
 * presenter builds once the detail has loaded.
 */
public class ProductDetailActivity extends BaseActivity<ProductDetailPresenter> implements ProductDetailContract.ProductDetailView {

    /**
     * Request code of the SKU sheet.
     */
    public static final int REQUEST_SKU = 100;

    private ViewPager viewPager;
    private MagicIndicator tabIndicator;
    /**
     * pagerAdapter stays null until the presenter calls setAdapter; notifyDataChanged and
     * showMoreMenu check for that.
     */
    private ProductDetailViewPagerAdapter pagerAdapter;
    /**
     * productKey is never null after initPresenter, so later getters can read it without checks.
     */
    private ProductKeyBean productKey;

    @Override
    public int getLayoutId() {
        return R.layout.biz_activity_product_detail;
    }

    @Override
    public void initPresenter(Bundle savedInstanceState, boolean restoring) {
        super.initPresenter(savedInstanceState, restoring);
        // "query" holds an encoded ProductKeyBean; when it is absent or empty, nothing is decoded.
        String query = getIntent().getStringExtra("query");
        if (!TextUtils.isEmpty(query)) {
            productKey = ParamsCodec.decode(query, ProductKeyBean.class);
        }
        // Covers both a missing query and a decode that returns null. The empty key's fields are
        // then unset, so the ids it hands out are empty.
        if (productKey == null) {
            productKey = new ProductKeyBean();
        }
    }

    @Override
    public void initViews() {
        viewPager = (ViewPager) findViewById(R.id.pd_view_pager);
        tabIndicator = (MagicIndicator) findViewById(R.id.pd_tab_indicator);
    }

    /**
     * Reads productKey, so it must run after initPresenter.
     */
    @Override
    public void initData() {
        // The product id is the source the presenter loads and hands to the material and comment
        // tabs.
        presenter.setSource(productKey.getProductId());
    }

    @Override
    public void initListeners() {
        // The back icon goes through onBackPressed, so it behaves exactly like the system back
        // key.
        findViewById(R.id.iv_pd_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // ViewPager also reports page changes made in code, so setCurrentItem and showMoreMenu are
        // tracked too.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                presenter.trackTabClick(position);
            }
        });
    }

    @Override
    public void refreshView() {
        // The pager keeps the visibility the layout gave it until this call.
        viewPager.setVisibility(View.VISIBLE);
    }

    @Override
    public void setAdapter(ProductDetailViewPagerAdapter adapter) {
        pagerAdapter = adapter;
        // The offscreen limit is set to the page count; for example, 3 tabs give a limit of 3.
        // This keeps every tab alive, so switching never rebuilds one.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setAdapter(adapter);
    }

    /**
     * Tracking id of the visit, passed on to the tabs and the tracking events.
     */
    @Override
    public String getTrackId() {
        return productKey.getTrackId();
    }

    /**
     * The ad id of the visit, passed on to the tabs as their ad id.
     */
    @Override
    public String getShareUrl() {
        return productKey.getAdId();
    }

    /**
     * The presenter stores this as the detail's coupon id, which the goods tab loads and claims.
     */
    @Override
    public String getProductId() {
        return productKey.getCouponId();
    }

    @Override
    public void setCurrentItem(int pos) {
        // The presenter uses this to pick the page to show.
        viewPager.setCurrentItem(pos);
    }

    /**
     * Receives the tab titles, one per page of the pager.
     */
    @Override
    public void setImageUrls(List<String> titles) {
        // Each call builds a fresh navigator and replaces the one on the indicator.
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new ProductDetailTabNavigatorAdapter(this, titles, viewPager));
        tabIndicator.setNavigator(navigator);
        // Binding forwards the pager's scroll and selection events to the indicator, so the tab
        // highlight follows swipes.
        ViewPagerHelper.bind(tabIndicator, viewPager);
    }

    @Override
    public void notifyDataChanged() {
        // Calls that arrive before the presenter has set the adapter are dropped.
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the SKU sheet; msFlag 0 buys now, 1 adds to the cart, 4 offers both.
     */
    public void showBuyPopView(ProductBean product, int msFlag) {
        // A null product opens nothing.
        if (product == null) {
            return;
        }
        // Passes the visit's statics and track ids, the whole key and the presenter's product id.
        // The result returns under REQUEST_SKU.
        SkuContainerActivity.start(this, product, msFlag, productKey.getStaticsId(), productKey.getTrackId(),
                productKey, presenter.getProductId(), REQUEST_SKU);
    }

    /**
     * Opens the QR poster of the product.
     */
    public void promoteProduct(ProductBean product) {
        if (product == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // These three keys are the extras the QR poster route receives.
        bundle.putString("product_id", product.getProduct_id());
        bundle.putString("ad_id", productKey.getAdId());
        bundle.putString("track_id", productKey.getTrackId());
        ARouter.getInstance().build(UrlRouter.getPath("PRODUCT_PROMOTE_QR")).with(bundle).navigation(this);
    }

    /**
     * Starts a customer-service chat about the product; the presenter first looks for the user's
     * order at the shop.
     */
    public void contactCustomerService() {
        // No screen is opened here; handing the key to the presenter starts its order lookup and
        // chat flow.
        presenter.setProductKey(productKey);
    }

    /**
     * Opens the cart page; "LBS" shops have their own cart.
     */
    public void openShopCart(String shopType) {
        WebViewParams params = new WebViewParams();
        // "LBS".equals tolerates null: a null or any other shop type gets the ordinary cart URL.
        params.setUrl("LBS".equals(shopType) ? ApiUrls.youxianShopCarUrl : ApiUrls.shopCarUrl);
        Bundle bundle = new Bundle();
        // The web page gets its parameters the same way this activity gets its own: an encoded
        // object under "query".
        bundle.putString("query", ParamsCodec.encode(params));
        ARouter.getInstance().build(UrlRouter.getPath("WEB", "/web/")).with(bundle).navigation(this);
    }

    /**
     * "Look at all comments" on the goods tab: shows the comment tab, which is always the last.
     */
    public void showMoreMenu() {
        // With no adapter or no pages nothing happens; for example, 3 tabs select index 2.
        if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
            viewPager.setCurrentItem(pagerAdapter.getCount() - 1);
        }
    }
}
