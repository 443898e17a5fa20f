/*
 * Full-screen ad screen driven by SplashPresenter: once listeners are set up it asks the presenter
 * to draw the ad into img_full_view, forwards taps on the root layout to the presenter, and
 * finishes when the presenter calls closeAd. The back key is consumed and never reaches the base
 * class, so the user cannot leave the ad that way.
 */
package com.calravo.chuchutui.ad;

import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.OnClick;

import com.priletor.basebusiness.mvp.BaseActivity;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.ad.presenter.SplashPresenter;
import com.calravo.core.widget.CustomImageView;

public class AdActivity extends BaseActivity<SplashPresenter> implements AdContract.AdView {

    @BindView(R.id.img_full_view)
    CustomImageView img_full_view;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ad;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        presenter.showAd(img_full_view);
    }

    @Override
    public void closeAd() {
        finish();
        // Zero enter and exit animations so the ad disappears without a transition.
        overridePendingTransition(0, 0);
    }

    @OnClick(R.id.activity_ad)
    void onAdClicked() {
        presenter.handleClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
