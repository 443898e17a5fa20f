/*
 * Shows a product's detail page inside ProductDetailActivity. It restores product data from saved
 * state, passes it to ProductDetailPresenter in initData, and fills the price, title, images,
 * comments, shop info, coupon and bottom buttons through the show* methods it overrides. The
 * product description is loaded as a URL into an embedded web view, whose clients and JavaScript
 * bridge are set up once in initViews. The wrap bean is shared state: updateLimitTime and
 * disableButtons read its status response to decide whether the timed banner shows and whether buy
 * buttons are greyed out. Button clicks go to the host activity, which must be a
 * ProductDetailActivity because every handler casts getActivity() to it.
 */
package com.priletor.microshop.productdetail.fragment.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.router.UrlRouter;
import com.priletor.basebusiness.util.ParamsCodec;
import com.priletor.basebusiness.util.ViewUtils;
import com.priletor.basebusiness.mvp.BaseFragment;
import com.priletor.basebusiness.photobrow.view.PhotoBrowserActivity;
import com.priletor.basebusiness.statistic.StatisticManager;
import com.priletor.microshop.R;
import com.priletor.microshop.customView.CouponView;
import com.priletor.microshop.customView.ProductMainSlideTabView;
import com.priletor.microshop.customView.ProductOpBottomBtn;
import com.priletor.microshop.customView.SizedImageSpan;
import com.priletor.microshop.model.ProductBean;
import com.priletor.microshop.model.ProductDetailBean;
import com.priletor.microshop.model.ProductDetailWrapBean;
import com.priletor.microshop.productdetail.activity.view.ProductDetailActivity;
import com.priletor.microshop.productdetail.fragment.domain.CouponData;
import com.priletor.microshop.productdetail.fragment.presenter.ProductDetailPresenter;
import com.priletor.microshop.productdetail.view.PDCommentView;
import com.priletor.microshop.productdetail.view.PDLimitTimeView;
import com.priletor.microshop.productdetail.view.ProductShopInfoView;
import com.priletor.microshop.utils.CountryFlags;
import com.priletor.microshop.view.ProductSubsidiaryTagView;
import com.priletor.microshop.webview.JsBridge;
import com.priletor.microshop.webview.StatisticsProvider;
import com.priletor.microshop.webview.WebViewHelper;
import com.priletor.microshop.webview.WebViewState;
import com.priletor.microshop.webview.component.CustomWebChromeClient;
import com.priletor.microshop.webview.component.CustomWebView;
import com.priletor.microshop.webview.component.CustomWebViewClient;
import com.priletor.microshop.webview.component.WebViewParams;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.utils.app.NetworkUtils;
import com.calravo.core.utils.display.DisplayUtils;
import com.calravo.core.utils.toast.ToastUtils;
import com.calravo.core.utils.strings.StringUtils;
import com.calravo.core.widget.CustomImageView;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailFragment extends BaseFragment<ProductDetailPresenter> implements View.OnClickListener, CouponView.CouponClickListener,
        ProductMainSlideTabView.PagerJumpListener, CouponContract.CouponPresenter, StatisticsProvider {
    @BindView(R.id.pd_service_view)
    ProductSubsidiaryTagView productSubsidiaryTagView;
    @BindView(R.id.product_main_slide_view)
    ProductMainSlideTabView mProductDetailSlideView;
    @BindView(R.id.pd_comment)
    PDCommentView mPDCommentView;
    @BindView(R.id.pd_shopinfo)
    ProductShopInfoView mProductShopInfoView;
    @BindView(R.id.good_price)
    CustomTextView mGoodPrice;
    @BindView(R.id.coupon_view)
    CouponView mCouponView;
    @BindView(R.id.good_name)
    CustomTextView mProductName;
    @BindView(R.id.product_webview)
    CustomWebView mWebView;
    @BindView(R.id.scroll_container)
    ScrollView mScrollView;
    @BindView(R.id.product_info1)
    CustomTextView mProductInfo1;
    @BindView(R.id.product_info2)
    CustomTextView mProductInfo2;
    @BindView(R.id.product_info3)
    CustomTextView mProductInfo3;
    @BindView(R.id.img_over_sea)
    CustomImageView img_over_sea;
    @BindView(R.id.product_bottom_btn)
    ProductOpBottomBtn productBottomBtn;
    @BindView(R.id.rl_limittime)
    PDLimitTimeView mPDLimitTimeView;

    /**
     * Last coupon passed to showCoupon; onCouponClick claims this one and does nothing while it is
     * null.
     */
    private CouponData.CouponBean couponBean;
    /**
     * Ad and track ids start empty and are replaced only from saved state; getAdId and getTrackId
     * return them, and buy-click tracking sends them.
     */
    private String adId = "";
    private String trackId = "";

    /**
     * Wrapper restored from saved state. Its status response drives the limit-time banner and
     * disableButtons, and it is the only value onSaveInstanceState writes back.
     */
    private ProductDetailWrapBean productDetailWrapBean;
    private ProductDetailBean productDetailBean;

    /**
     * A null bundle leaves the fragment without arguments.
     */
    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new GoodsDetailFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void initPresenter(Bundle savedInstanceState, boolean presenterStatePersisted) {
        // Fields are restored only when the saved bundle holds product data. On a first start they
        // keep their initial values, so the presenter receives null beans in initData. A missing
        // ad_id or track_id key gives null after the cast.
        if (savedInstanceState != null && savedInstanceState.getSerializable("product_data") != null) {
            productDetailWrapBean = (ProductDetailWrapBean) savedInstanceState.getSerializable("product_data");
            adId = (String) savedInstanceState.getSerializable("ad_id");
            trackId = (String) savedInstanceState.getSerializable("track_id");
            // The detail bean is taken from the restored wrapper, so both come from the same saved
            // object.
            productDetailBean = productDetailWrapBean.getProductDetailBean();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.biz_fragment_goods_detail;
    }

    @Override
    public void initViews() {
        //广告图片
        ViewGroup.LayoutParams layoutParams = mProductDetailSlideView.getLayoutParams();
        // The slider's height is set to the screen width, which makes it square; for example, a
        // 1080 px wide screen gives a 1080 px tall slider. If the view has no layout params yet,
        // new ones are created with that height.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtils.getScreenWidth(getContext()));
        }
        layoutParams.height = DisplayUtils.getScreenWidth(getContext());
        mProductDetailSlideView.setLayoutParams(layoutParams);

        initWebView();
    }

    /*加载webview*/
    private void initWebView() {
        mWebView.setScrollbarFadingEnabled(true);
        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // The layer type is set to none only when the network check passes; otherwise the web view
        // keeps its default layer type.
        if (NetworkUtils.isEnabled())
            //关闭硬件加速器
            mWebView.setLayerType(WebView.LAYER_TYPE_NONE, null);
        WebViewHelper webViewHelper = new WebViewHelper(getActivity(), mWebView);
        WebViewState mWebViewState = new WebViewState();
        mWebView.getSettings().setSupportMultipleWindows(false);
        mWebView.getSettings().setUseWideViewPort(false);

        // Overriding onPageFinished replaces the CustomWebViewClient handling of that callback
        // with a programmatic click on the web view once a page has loaded.
        mWebView.setWebViewClient(new CustomWebViewClient(webViewHelper, mWebViewState) {
            @Override
            public void onPageFinished(WebView view, String url) {
                mWebView.performClick();
            }
        });
        mWebView.setWebChromeClient(new CustomWebChromeClient(webViewHelper, this));
        JsBridge mJsBridge = new JsBridge(webViewHelper);
        // Page scripts reach the JsBridge through the global name CcjJSBridgeInstance, so renaming
        // it breaks every page script that calls it.
        mWebView.addJavascriptInterface(mJsBridge, "CcjJSBridgeInstance");
    }

    @Override
    public void initListeners() {
        // The bottom bar's cart container and customer button both go to this fragment's onClick,
        // which tells them apart by view id.
        mCouponView.setCouponListener(this);
        mProductDetailSlideView.setPagerJumpLister(this);
        productBottomBtn.getShopCartContainer().setOnClickListener(this);
        productBottomBtn.getCustomerBtn().setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Both beans may be null here when there was no saved state; the presenter receives them
        // before any event is sent.
        presenter.onDetailWrapLoaded(productDetailWrapBean);
        presenter.setProductDetail(productDetailBean);

        updateLimitTime();
        // The event is sent and the detail parsed only when both the product id and the coupon id
        // are non-empty; for example, a product with no coupon id skips both calls.
        if (productDetailBean != null && productDetailBean.getData() != null && productDetailBean.getData().getProduct() != null
                && !StringUtils.isEmpty(productDetailBean.getData().getProduct().getProduct_id())
                && !StringUtils.isEmpty(productDetailBean.getCouponId())) {
            presenter.sendEvent(productDetailBean.getData().getProduct().getProduct_id(), productDetailBean.getCouponId());
            presenter.parseDetail();
        }
    }

    /**
     * 更新打折限时信息
     */
    void updateLimitTime() {
        // Without a status response the banner is hidden; otherwise setLimitTime receives the data
        // object, which may itself be null.
        if (productDetailWrapBean != null && productDetailWrapBean.getProductStatusResponse() != null) {
            mPDLimitTimeView.setLimitTime(productDetailWrapBean.getProductStatusResponse().getData());
        } else {
            ViewUtils.setGone(mPDLimitTimeView, true);
        }
    }

    /**
     * 展示商品
     */
    @Override
    public void showProduct(ProductBean bean) {
        if (bean != null) {
            // The description field is loaded as a URL into the web view, not set as text.
            mWebView.loadUrl(bean.getDescription());
            bindProductInfo(bean);
            mProductDetailSlideView.setImages(bean.getImage_urls_head());
            mPDCommentView.bind(bean.getBest_comment(), presenter);
            mProductShopInfoView.bind(bean.getShop_info(), presenter);
            productSubsidiaryTagView.bindServiceInfo(bean.getService_info_new());
        }
    }

    private void bindProductInfo(final ProductBean product) {
        // Price and title are drawn with fake bold through the text paint, not with a bold
        // typeface.
        mGoodPrice.setText(product.getSales_price());
        mGoodPrice.getPaint().setFakeBoldText(true);
        // Overseas products get a flag-prefixed title. When they also carry a service image URL,
        // that image replaces the service tag view, and tapping it opens the image's jump URL
        // through the web route.
        if (product.isOversea()) {
            setOverseaTitle(getContext(), CountryFlags.getCountryFlag(getContext(), product.getCargo_src_name()),
                    product.getCargo_src_name(), product.getProductTitle(), mProductName, true);
            // 海外购入口
            if (!StringUtils.isEmpty(product.getOverseaServiceImageUrl())) {
                ViewUtils.setGone(productSubsidiaryTagView, true);
                ViewUtils.setGone(img_over_sea, false);//显示 海外购入口图片
                ImageLoader.getInstance().display(img_over_sea, product.getOverseaServiceImageUrl(),
                        R.drawable.biz_loading_product);
                img_over_sea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The jump URL is checked at tap time, so an empty one makes the tap do
                        // nothing. The page title and URL are encoded into one string passed under
                        // the "query" key.
                        if (product != null && !StringUtils.isEmpty(product.getOverseaServiceImageJumpUrl())) {
                            Bundle bundle = new Bundle();
                            WebViewParams params = new WebViewParams();
                            params.setTitle("海外购");
                            params.setUrl(product.getOverseaServiceImageJumpUrl());
                            bundle.putString("query", ParamsCodec.encode(params));
                            ARouter.getInstance().build(UrlRouter.getPath("WEB", "/web/")).with(bundle).navigation();
                        }
                    }
                });
            }
        } else {
            mProductName.setText(product.getProductTitle());
            mProductName.getPaint().setFakeBoldText(true);/**设置商品Name字体加粗*/
        }
        // Each info line is set only when its value is non-empty; otherwise the view keeps the
        // text it already had.
        if (!StringUtils.isEmpty(product.getFreight_new_desc())) {
            mProductInfo1.setText(product.getFreight_new_desc());
        }
        if (!StringUtils.isEmpty(product.getBuy_num())) {
            // For example, a buy count of "35" shows as "35人购买".
            mProductInfo2.setText(product.getBuy_num() + "人购买");
        }
        if (product.getShop_info() != null && !StringUtils.isEmpty(product.getShop_info().getDelivery())) {
            mProductInfo3.setText(product.getShop_info().getDelivery());
        }
    }

    /***
     * 设置海外购 标题
     */
    public void setOverseaTitle(Context ctx, Drawable flag, String countryName, String title, TextView textView, boolean isOversea) {
        // A null text view is ignored. An empty title clears the text and stops there for
        // non-overseas calls; overseas calls continue and still show the flag and the country.
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(title)) {
            textView.setText("");
            if (!isOversea) {
                return;
            }
        }
        // Without a flag drawable, only the title is shown and the country name is dropped.
        if (flag == null) {
            textView.setText(title);
        } else {
            SizedImageSpan span = new SizedImageSpan(ctx, flag);
            // The flag is 12 dp wide and 12 sp tall, so only its height follows the user's font
            // scale.
            span.setSize(DisplayUtils.dip2px(getContext(), 12.0F), DisplayUtils.sp2px(getContext(), 12.0F));
            // The leading "w" is a placeholder character covered by the image span; overseas
            // titles add a space after it. For example, country "Japan" with title "Tea" gives "w
            // JapanTea", with the flag over index 0 to 1 and the country style over index 2 to 7.
            SpannableString spannableString = new SpannableString((isOversea ? "w " : "w") + countryName + title);
            spannableString.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (!StringUtils.isEmpty(countryName)) {
                // Start index 2 assumes the placeholder plus a space, which is the text built when
                // isOversea is true, as bindProductInfo passes.
                spannableString.setSpan(new TextAppearanceSpan(ctx, R.style.biz_oversea_mark_style), 2, countryName.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            textView.setText(spannableString);
        }
    }

    @Override
    public void showMessage(String message) {
        // Empty or null messages are dropped, so no blank toast appears.
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.showToast(getActivity(), message);
        }
    }

    @Override
    public void showCoupon(CouponData.CouponBean couponBean) {
        // A null coupon leaves both the coupon view and the stored coupon unchanged.
        if (couponBean != null) {
            this.couponBean = couponBean;
            ViewUtils.setGone(mCouponView, false);
            mCouponView.setCouponData(couponBean);
        }
    }

    @Override
    public void showClaimSuccess() {
        ToastUtils.showToast(getActivity(), "领取成功");
    }

    @Override
    public void showSoldOut() {
        // Only the first button stays visible, greyed out with the sold-out text; its click
        // listener is left as it was.
        TextView firstRightView = productBottomBtn.getFirstRightView();
        ViewUtils.setGone(productBottomBtn.getSecondRightView(), true);
        firstRightView.setBackgroundColor(getActivity().getResources().getColor(R.color.gray));
        firstRightView.setText(getActivity().getResources().getString(R.string.biz_good_sold_out));
        firstRightView.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    @Override
    public void showBuyButtons(final ProductBean product) {
        // 展示加购/购买按钮
        TextView firstRightView = productBottomBtn.getFirstRightView(); //加入购物车
        TextView secondRightView = productBottomBtn.getSecondRightView();//立即购买
        ViewUtils.setGone(firstRightView, false);
        ViewUtils.setGone(secondRightView, false);
        firstRightView.setText(getActivity().getResources().getString(R.string.biz_add_to_cart));
        secondRightView.setText(getActivity().getResources().getString(R.string.biz_immedia_buy));

        // Each button passes its own mode value to showBuyPopView, so the activity can tell
        // add-to-cart from buy-now.
        firstRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加入购物车
                ((ProductDetailActivity) getActivity()).showBuyPopView(product, 1);
            }
        });
        secondRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //立即购买
                ((ProductDetailActivity) getActivity()).showBuyPopView(product, 0);
            }
        });
        // This call must follow the listeners above. When the product status blocks buying, it
        // greys both buttons and overwrites those listeners with empty ones.
        disableButtons(firstRightView, secondRightView);
    }

    @Override
    public void showBuyAndPromoteButtons(final ProductBean product) {
        // 展示购买/推广按钮
        TextView firstRightView = productBottomBtn.getFirstRightView(); //按钮1
        TextView secondRightView = productBottomBtn.getSecondRightView();//按钮2
        // Unlike showBuyButtons, this method does not change visibility, so the buttons keep
        // whatever visibility earlier calls left. Only the buy button can be disabled; the promote
        // button stays clickable.
        firstRightView.setText(getActivity().getResources().getString(R.string.biz_buy));
        secondRightView.setText(getActivity().getResources().getString(R.string.biz_promote));
        firstRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ProductDetailActivity) getActivity()).showBuyPopView(product, 4);
                // The buy tap is tracked with the ad and track ids held by this fragment.
                StatisticManager.getInstance().trackClickWithAd("detail_app", "buy", adId, trackId);
            }
        });
        secondRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ProductDetailActivity) getActivity()).promoteProduct(product);
            }
        });
        disableButtons(firstRightView, null);
    }

    @Override
    public void showImmediateBuyButton(final ProductBean product) {
        // Hides the first button and reuses the second as a buy-now button, which disableButtons
        // may then grey out.
        ViewUtils.setGone(productBottomBtn.getFirstRightView(), true);
        TextView secondRightView = productBottomBtn.getSecondRightView();
        ViewUtils.setGone(secondRightView, false);
        secondRightView.setText(getActivity().getResources().getString(R.string.biz_immedia_buy));
        secondRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ProductDetailActivity) getActivity()).showBuyPopView(product, 0);
            }
        });
        disableButtons(secondRightView, null);
    }

    @Override
    public void showBuyAndPromoteButtonsForSale(final ProductBean product) {
        // 展示购买/推广按钮
        TextView firstRightView = productBottomBtn.getFirstRightView(); //按钮1
        TextView secondRightView = productBottomBtn.getSecondRightView();//按钮2
        firstRightView.setText(getActivity().getResources().getString(R.string.biz_buy));
        secondRightView.setText(getActivity().getResources().getString(R.string.biz_promote));
        firstRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ProductDetailActivity) getActivity()).showBuyPopView(product, 0);
                StatisticManager.getInstance().trackClickWithAd("detail_app", "buy", adId, trackId);
            }
        });
        secondRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ProductDetailActivity) getActivity()).promoteProduct(product);
            }
        });
        disableButtons(firstRightView, null);
    }

    @Override
    public void hideBottomButtons() {
        // Only refreshes the bottom bar's badge; the null check covers calls made after the views
        // were unbound.
        if (productBottomBtn != null) {
            productBottomBtn.refreshBadge();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {

    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

    }

    @Override
    public void onUrlChanged(String url) {

    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {

    }

    @Override
    public void onReceivedError(WebView view, String title) {

    }

    @Override
    public String getAdId() {
        return adId;
    }

    @Override
    public String getProductId() {
        // Falls back to an empty string when any link in the chain is missing, so statistics
        // receive either a real id or "".
        if (productDetailBean != null && productDetailBean.getData() != null
                && productDetailBean.getData().getProduct() != null
                && !StringUtils.isEmpty(productDetailBean.getData().getProduct().getProduct_id())) {
            return productDetailBean.getData().getProduct().getProduct_id();
        }
        return "";
    }

    @Override
    public String getTrackId() {
        return trackId;
    }

    void disableButtons(TextView firstView, TextView secondView) {
        // Buttons are disabled only when status data exists, its active type is non-zero and its
        // status value is not below its sys_time value; in every other case the views are
        // untouched. Null views are skipped, so callers pass null for a button that must stay
        // active.
        if (productDetailWrapBean != null && productDetailWrapBean.getProductStatusResponse() != null
                && productDetailWrapBean.getProductStatusResponse().hasData()
                && productDetailWrapBean.getProductStatusResponse().getData().getActive_type() != 0
                && productDetailWrapBean.getProductStatusResponse().getData().getStatus() >= productDetailWrapBean.getProductStatusResponse().getData().getSys_time()) {
            if (getResources() == null) {
                return;
            }
            if (firstView != null) {
                firstView.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
                firstView.setTextColor(Color.WHITE);
                // An empty listener replaces the earlier one, so taps on a disabled button do
                // nothing.
                firstView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
            if (secondView != null) {
                secondView.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
                secondView.setTextColor(Color.WHITE);
                secondView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
    }

    @Override
    public void onCouponClick() {
        // Claims the coupon stored by showCoupon; taps before a coupon has arrived are ignored.
        if (couponBean != null) {
            presenter.receiveCoupon(couponBean);
        }
    }

    @Override
    public void onLastPageJump() {
        if (mScrollView != null && mWebView != null) {
            // Posting defers the scroll until queued layout work has run, so getTop() gives the
            // web view's laid-out position below the header content.
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    mScrollView.smoothScrollTo(0, mWebView.getTop());
                }
            });
        }
    }

    @Override
    public void onImageClick(List<String> images, int index) {
        // Only ArrayList instances are forwarded, because the photo browser intent takes an
        // ArrayList; any other List type makes the tap do nothing.
        if (images instanceof ArrayList) {
            getActivity().startActivity(PhotoBrowserActivity.newIntent(getActivity(),
                    (ArrayList<String>) images, index, true, null, 1));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Only the wrapper is saved; initPresenter treats its presence as the signal to
            // restore the other fields.
            outState.putSerializable("product_data", productDetailWrapBean);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The cart opens only when request data is present, and the activity receives its shop
        // type.
        if (viewId == R.id.shop_cart_btn) {    // 点击购物车
            if (productDetailBean != null && productDetailBean.getData() != null && productDetailBean.getData().getRequest_data() != null) {
                ((ProductDetailActivity) getActivity()).openShopCart(productDetailBean.getData().getRequest_data().getShop_type());
            }
        } else if (viewId == R.id.customer_btn) {
            ((ProductDetailActivity) getActivity()).contactCustomerService();
        }
    }
}
