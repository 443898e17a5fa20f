/*
 * Pull-to-refresh list of a product's materials, split into an official tab (materialType "1") and
 * a personal tab ("2"), with a button that opens an upload web page and a share dialog fed by
 * presenter data. newInstance packs product, ad, track, cck uid and name into arguments,
 * initPresenter reads them back, and onSaveInstanceState writes the same keys. The list loads on
 * the first onResume, on pull, on retry and on tab change, each time with productId, materialType
 * and cckUid. The presenter answers through displayQrData, showEmptyView and showMessage, and each
 * tracked click carries the ad, product and track ids.
 */
package com.priletor.microshop.productdetail.fragment.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.baserv.view.RefreshCallback;
import com.priletor.basebusiness.baserv.view.RvFragment;
import com.priletor.basebusiness.pullrefresh.PullRefreshView;
import com.priletor.basebusiness.router.UrlRouter;
import com.priletor.basebusiness.statistic.StatisticManager;
import com.priletor.basebusiness.util.ParamsCodec;
import com.priletor.basebusiness.util.ViewUtils;
import com.priletor.basebusiness.view.emptyview.EmptyView;
import com.priletor.core.widget.recyclerview.itemdecoration.RecycleViewDivider;
import com.priletor.microshop.R;
import com.priletor.microshop.business.repository.ApiUrls;
import com.priletor.microshop.productdetail.activity.domain.QRData;
import com.priletor.microshop.productdetail.fragment.presenter.material.MaterialContract;
import com.priletor.microshop.productdetail.fragment.presenter.material.MaterialPresenter;
import com.priletor.microshop.productdetail.view.ShareDialog;
import com.priletor.microshop.webview.component.WebViewParams;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.utils.strings.StringUtils;
import com.calravo.refresh.ultrapulltorefresh.ptr.PtrFrameLayout;
import com.calravo.refresh.ultrapulltorefresh.ptr.PtrUtils;

public class MaterialFragmentNew extends RvFragment<MaterialPresenter> implements View.OnClickListener, MaterialContract.MaterialPageView, ShareDialog.ShareListener {

    /**
     * Filled by MaterialFragmentNew_ViewBinding and set back to null when it unbinds.
     */
    @BindView(R.id.tv_add_material)
    CustomTextView tv_add_materiall;
    @BindView(R.id.tv_official)
    CustomTextView tv_official;
    @BindView(R.id.tv_mine)
    CustomTextView tv_mine;
    @BindView(R.id.pull_refresh_view)
    PullRefreshView mPullRefreshView;
    /**
     * Selected tab; every load request sends it to the presenter, and isOfficialMaterial reads it.
     */
    private String materialType = "1";
    /**
     * Starts true so the first onResume loads the list; set again before opening the upload page
     * so coming back reloads it.
     */
    private boolean needsRefresh = true;//是否需要在onResume刷新列表

    public static String KEY_PRODUCT_ID = "PRODUCT_ID";
    public static String KEY_AD_ID = "AD_ID";
    public static String KEY_TRACK_ID = "TRACK_ID";
    public static String KEY_CCK_UID = "CCK_UID";
    public static String KEY_PRODUCT_NAME = "PRODUCT_NAME";
    private String productId;
    private String adId;
    private String trackId;
    private String cckUid;
    private String productName;

    private ShareDialog shareDialog;

    /**
     * Any of the five strings may be null; they are stored as given and read back in
     * initPresenter.
     */
    public static Fragment newInstance(String productId, String adId, String trackId, String cckUid, String productName) {
        MaterialFragmentNew fragment = new MaterialFragmentNew();
        Bundle args = new Bundle();
        args.putString(KEY_PRODUCT_ID, productId);
        args.putString(KEY_AD_ID, adId);
        args.putString(KEY_TRACK_ID, trackId);
        args.putString(KEY_CCK_UID, cckUid);
        args.putString(KEY_PRODUCT_NAME, productName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View header, View content) {
        return PtrUtils.canPullDown(frame, mRecyclerView, content);
    }

    /**
     * Clears the list scroll state before reloading the current tab; with no presenter, no request
     * is made.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (presenter != null) {
            resetScrollState();
            presenter.refreshMaterialWithAd(productId, materialType, cckUid);
        }
    }

    @Override
    public RefreshCallback getRefreshCallback() {
        // onRefreshComplete stops the pull indicator; the null check covers the field cleared by
        // the view binding's unbind. Status changes are ignored.
        return new RefreshCallback() {
            @Override
            public void onRefreshComplete() {
                if (mPullRefreshView != null) {
                    mPullRefreshView.refreshComplete();
                }
            }

            @Override
            public void onRefreshStatus(boolean canRefresh) {

            }
        };
    }

    /**
     * The list and empty views are looked up by id and this fragment set as pull handler before
     * the base initViews runs; the row divider is added after it.
     */
    @Override
    public void initViews() {
        mRecyclerView = ((RecyclerView) getRootView().findViewById(R.id.rv_page));
        mEmptyView = ((EmptyView) getRootView().findViewById(R.id.emptyview));
        mPullRefreshView.setPtrHandler(this);
        super.initViews();
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(),
                RecyclerView.VERTICAL, 1, getResources().getColor(R.color.color_f3f3f3)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.biz_material_fragment;
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    /**
     * The bundle carries the keys written by newInstance or onSaveInstanceState; when it is null,
     * the id fields keep their current values, which start as null.
     */
    @Override
    public void initPresenter(Bundle bundle, boolean mIsFragmentReused) {
        super.initPresenter(bundle, mIsFragmentReused);
        if (bundle != null) {
            productId = bundle.getString(KEY_PRODUCT_ID);
            adId = bundle.getString(KEY_AD_ID);
            trackId = bundle.getString(KEY_TRACK_ID);
            cckUid = bundle.getString(KEY_CCK_UID);
            productName = bundle.getString(KEY_PRODUCT_NAME);
        }
    }

    /**
     * Registers this fragment as click listener for both tabs and the add button, and as the empty
     * view's callback.
     */
    @Override
    public void initData() {
        super.initData();
        tv_official.setOnClickListener(this);
        tv_mine.setOnClickListener(this);
        tv_add_materiall.setOnClickListener(this);
        mEmptyView.setEmptyViewCallBack(this);
    }

    @Override
    public void initListeners() {
    }

    /**
     * Same request as a pull refresh, but the scroll state is not reset first.
     */
    @Override
    public void onRetry() {
        if (presenter != null) {
            presenter.refreshMaterialWithAd(productId, materialType, cckUid);
        }
    }

    /**
     * Tapping the tab already selected does nothing; a switch stores the new type, reloads through
     * refreshMaterial rather than refreshMaterialWithAd, restyles the tabs, then tracks
     * "authority" or "personage".
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_official) {
            if (!"1".equals(materialType)) {
                materialType = "1";
                presenter.refreshMaterial(materialType, cckUid);
                updateTabState();
                StatisticManager.getInstance().trackClickWithAdAndOther("detail_material",
                        "authority", adId, productId, trackId);
            }
        } else if (id == R.id.tv_mine) {
            if (!"2".equals(materialType)) {
                materialType = "2";
                presenter.refreshMaterial(materialType, cckUid);
                updateTabState();
                StatisticManager.getInstance().trackClickWithAdAndOther("detail_material",
                        "personage", adId, productId, trackId);
            }
        } else if (id == R.id.tv_add_material) {
            // Marks the list stale so onResume reloads it after the user returns from the upload
            // page.
            needsRefresh = true;
            Bundle bundle = new Bundle();
            WebViewParams params = new WebViewParams();
            // The product id is appended straight after materialUploadUrl, then the
            // fromNativeDetail=1 flag; the encoded params go in the "query" extra of the web
            // route.
            params.setUrl(ApiUrls.materialUploadUrl + productId + "&fromNativeDetail=1");
            bundle.putString("query", ParamsCodec.encode(params));
            ARouter.getInstance().build(UrlRouter.getPath("WEB", "/web/")).with(bundle).navigation();
            StatisticManager.getInstance().trackClickWithAdAndOther("detail_material",
                    "create", adId, productId, trackId);
        }

    }

    /**
     * Resets scroll state, colours the selected tab biz_color_e3363a and the other color_333333,
     * and hides the add button on the official tab while showing it on the personal one.
     */
    private void updateTabState() {
        resetScrollState();
        if (materialType == "1") {
            tv_official.setTextColor(getContext().getResources().getColor(R.color.biz_color_e3363a));
            tv_mine.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            ViewUtils.setGone(tv_add_materiall, true);
        } else {
            tv_official.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            tv_mine.setTextColor(getContext().getResources().getColor(R.color.biz_color_e3363a));
            ViewUtils.setGone(tv_add_materiall, false);
        }
    }

    @Override
    public String getTrackId() {
        return trackId;
    }

    /**
     * Removes the row at position from the inner adapter with an item-removed notice; without an
     * adapter nothing happens.
     */
    @Override
    public void showMessage(int position) {
        if (headerFooterAdapter != null && headerFooterAdapter.getInnerAdapter() != null) {
            headerFooterAdapter.getInnerAdapter().notifyItemRemoved(position);
        }
    }

    /**
     * Returns without showing anything when the data, its level info or the activity is null. The
     * dialog is built once and later only given new data. Level status 1 shows the cck price with
     * unit 元, status 2 the score with unit 积分, and other statuses set no share info; presenter
     * share content is applied only when non-empty.
     */
    @Override
    public void displayQrData(QRData data) {
        if (data == null || data.getLevel_info() == null || getActivity() == null) {
            return;
        }
        if (shareDialog == null) {
            shareDialog = new ShareDialog(getActivity(), data);
            shareDialog.setListener(this);
        } else {
            shareDialog.setData(data);
        }
        int status = data.getLevel_info().getLevel_status();
        if (status == 1) {

            shareDialog.setShareInfo(buildPriceText("赚", data.getProductShare().getCck_price(), "元"));

        } else if (status == 2) {
            shareDialog.setShareInfo(buildPriceText("赚", data.getProductShare().getScore() + "", "积分"));
        }
        if (presenter != null && !StringUtils.isEmpty(presenter.getShareContent())) {
            shareDialog.setShareContent(presenter.getShareContent());
        }
        shareDialog.show();
    }

    /**
     * Returns an empty builder if any part is empty. Example: prefix 赚, price 12.5, unit 元 give
     * 赚12.5元 of length 6; [0,1) is sized 48px, [1,6) 40px, and the price range [1,5) is coloured
     * red (213,14,14).
     */
    private SpannableStringBuilder buildPriceText(String prefix, String price, String unit) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (TextUtils.isEmpty(prefix) || TextUtils.isEmpty(price) || TextUtils.isEmpty(unit)) {
            return sb;
        }
        sb.append(prefix).append(price).append(unit);
        AbsoluteSizeSpan bigSizeSpan = new AbsoluteSizeSpan(48);
        AbsoluteSizeSpan smallSizeSpan = new AbsoluteSizeSpan(40);
        sb.setSpan(bigSizeSpan, 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(smallSizeSpan, prefix.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan bigColorSpan = new ForegroundColorSpan(Color.rgb(51, 51, 51));
        ForegroundColorSpan smallColorSpan = new ForegroundColorSpan(Color.rgb(213, 14, 14));
        sb.setSpan(bigColorSpan, 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(smallColorSpan, prefix.length(), sb.length() - unit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(bigColorSpan, sb.length() - unit.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * Hands the data to the presenter and tracks "wechatPro"; with no presenter, neither happens.
     */
    @Override
    public void onWechatShare(QRData data) {
        if (presenter != null) {
            presenter.onShareToWechatResult(data);
            StatisticManager.getInstance().trackClickWithAdAndOther("detail_material", "wechatPro", adId, getProductId(), trackId);
        }
    }

    /**
     * Same pattern as onWechatShare, but shares to the timeline and tracks "circleFriendPro".
     */
    @Override
    public void onMomentShare(QRData data) {
        if (presenter != null) {
            presenter.shareToTimeline(data);
            StatisticManager.getInstance().trackClickWithAdAndOther("detail_material", "circleFriendPro", adId, productId, trackId);
        }
    }

    @Override
    public void onDismiss() {
    }

    /**
     * Loads only while needsRefresh is set, then clears it, so ordinary resumes keep the current
     * list.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh && presenter != null) {
            //刷新列表
            presenter.refreshMaterialWithAd(productId, materialType, cckUid);
            needsRefresh = false;
        }
    }

    public String getMaterialType() {
        return materialType;
    }

    @Override
    public String getProductId() {
        return productId;
    }

    @Override
    public String getAdId() {
        return adId;
    }

    @Override
    public String getFeedbackPrefix() {
        return productName;
    }

    /**
     * The personal tab shows its own upload prompt with the error image; the official tab uses the
     * base empty view. Nothing happens before initViews assigns mEmptyView.
     */
    @Override
    public void showEmptyView() {
        if (mEmptyView != null) {
            if (!isOfficialMaterial()) {
                mEmptyView.showEmptyMsg("您还没有上传素材，请您上传~");
                mEmptyView.showErrorImage();
            } else {
                super.showEmptyView();
            }
        }
    }

    /**
     * True only while the official tab is selected.
     */
    @Override
    public boolean isOfficialMaterial() {
        return ("1").equals(getMaterialType());
    }

    /**
     * Writes the five keys initPresenter reads; the selected tab is not among them, so a recreated
     * fragment starts on the official tab.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString(KEY_PRODUCT_ID, productId);
            outState.putString(KEY_AD_ID, adId);
            outState.putString(KEY_TRACK_ID, trackId);
            outState.putString(KEY_CCK_UID, cckUid);
            outState.putString(KEY_PRODUCT_NAME, productName);
        }
    }
}
