/*
 * Shows a product's QR promotion poster and lets the user save it or share it. initPresenter takes
 * the ids from the intent, and initData passes them to the presenter, so the ids must be read
 * before initData runs. The presenter sends the poster back through showSource, which puts it in
 * the image view. Every button click looks up the share service through the router and hands it to
 * the presenter with a channel code.
 */
package com.priletor.microshop.productdetail.activity.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.location.PermissionCallback;
import com.priletor.basebusiness.mvp.BaseActivity;
import com.priletor.basebusiness.util.ParamsCodec;
import com.priletor.microshop.R;
import com.priletor.microshop.productdetail.activity.inject.QrSharePresenter;
import com.priletor.microshop.productdetail.activity.inject.QrShareContract;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.widget.CustomImageView;

import java.util.Map;

/**
 * QR poster of a product (route /microshop/product_promote_qr, template PRODUCT_PROMOTE_QR). The
 * product, ad and track ids come as extras "product_id", "ad_id" and "track_id", or inside the
 * route's JSON "query" under the same keys. The poster can be saved to the album or shared to a
 * WeChat friend or to Moments.
 */
public class QrPromoteActivity extends BaseActivity<QrSharePresenter> implements QrShareContract.QrShareView, View.OnClickListener {

    /**
     * Share channels handed to the share service as the request code.
     */
    private static final int CHANNEL_SAVE = 0;
    private static final int CHANNEL_WECHAT = 1;
    private static final int CHANNEL_MOMENT = 2;

    private String productId;
    private String adId;
    private String trackId;
    /**
     * Set in initViews and drawn into by showSource, so showSource needs initViews to have run
     * first.
     */
    private CustomImageView posterView;

    @Override
    public int getLayoutId() {
        return R.layout.biz_activity_qr_promote;
    }

    @Override
    public void initPresenter(Bundle savedInstanceState, boolean restoring) {
        super.initPresenter(savedInstanceState, restoring);
        productId = getIntent().getStringExtra("product_id");
        adId = getIntent().getStringExtra("ad_id");
        trackId = getIntent().getStringExtra("track_id");
        String query = getIntent().getStringExtra("query");
        // The query fallback runs only when both the product id and the ad id are missing from the
        // extras. A track_id alone doesn't block it, and in that case all three ids are replaced
        // from the query, becoming null for any key the query lacks.
        if (TextUtils.isEmpty(productId) && TextUtils.isEmpty(adId) && !TextUtils.isEmpty(query)) {
            Map<String, String> params = ParamsCodec.decode(query);
            // A null map from the decoder leaves the values from the extras in place.
            if (params != null) {
                productId = params.get("product_id");
                adId = params.get("ad_id");
                trackId = params.get("track_id");
            }
        }
    }

    @Override
    public void initViews() {
        posterView = (CustomImageView) findViewById(R.id.iv_qr_poster);
    }

    @Override
    public void initData() {
        // The ids are passed as they are, which may still be null if neither the extras nor the
        // query carried them.
        presenter.sharePoster(adId, productId, trackId);
    }

    @Override
    public void initListeners() {
        findViewById(R.id.iv_qr_back).setOnClickListener(this);
        findViewById(R.id.tv_qr_wechat).setOnClickListener(this);
        findViewById(R.id.tv_qr_moment).setOnClickListener(this);
        findViewById(R.id.tv_qr_save).setOnClickListener(this);
    }

    @Override
    public void showSource(String source) {
        ImageLoader.getInstance().display(posterView, source);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_qr_back) {
            onBackPressed();
        } else if (id == R.id.tv_qr_save) {
            // Saving only: the picture is stored and scanned, no share follows.
            presenter.shareImages(getShareService(), CHANNEL_SAVE, true);
        } else if (id == R.id.tv_qr_wechat) {
            presenter.shareImages(getShareService(), CHANNEL_WECHAT, false);
        } else if (id == R.id.tv_qr_moment) {
            presenter.shareImages(getShareService(), CHANNEL_MOMENT, false);
        }
    }

    private PermissionCallback getShareService() {
        // The service is looked up again on every click. The result is cast to PermissionCallback,
        // so whatever is registered at this path must implement it.
        return (PermissionCallback) ARouter.getInstance().build("/service/share").navigation();
    }
}
