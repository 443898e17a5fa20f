/*
 * Hosts SkuFragment in an activity whose window sits at the bottom of the screen at full screen
 * width. Callers open it through start(), which packs product data and flags into extras, starts
 * it for a result and plays a slide-in animation. initListeners then hands those same extras to
 * the fragment.
 */
package com.priletor.microshop.sku.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;

import com.priletor.basebusiness.mvp.BaseActivity;
import com.priletor.core.utils.ScreenUtil;
import com.priletor.microshop.R;
import com.priletor.microshop.model.ProductBean;
import com.priletor.microshop.model.ProductKeyBean;
import com.priletor.microshop.sku.inject.SkuPresenter;

public class SkuContainerActivity extends BaseActivity<SkuPresenter> implements SkuContainerContract.SkuContainerView {

    SkuFragment skuFragment;

    @Override
    public int getLayoutId() {
        return R.layout.biz_activity_sku;
    }


    /**
     * trackId is put only when non-empty and static_id only when zero or more, so an absent key
     * means that value was not supplied.
     */
    public static void start(Activity activity, ProductBean productBean, int msFlag, int refer_static_id, String refer_track_id, ProductKeyBean productKeyBean, String url, int requestCode) {
        Intent intent = new Intent(activity, SkuContainerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("product", productBean);
        bundle.putSerializable("productKeyBean", productKeyBean);
        bundle.putInt("msFlag", msFlag);
        bundle.putString("orderRequestUrl", url);

        if (!TextUtils.isEmpty(refer_track_id)) {
            bundle.putString("trackId", refer_track_id);
        }

        if (refer_static_id >= 0) {
            bundle.putInt("static_id", refer_static_id);
        }

        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
        // Called right after starting so the new screen slides in from the bottom; the 0 gives the
        // calling screen no exit animation.
        activity.overridePendingTransition(R.anim.biz_slide_in_from_bottom, 0);

    }


    @Override
    public void initViews() {
        // Pins the window to the bottom edge and stretches it to the full screen width.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ScreenUtil.getScreenWidth();
        getWindow().setAttributes(lp);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

        // The container is checked first because a fragment restored by the FragmentManager may
        // already be there; a new one is added only when none exists, otherwise the existing one
        // is shown, so no second copy is stacked.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        if (skuFragment == null) {
            skuFragment = (SkuFragment) manager.findFragmentById(R.id.fragment_content);
        }
        if (skuFragment == null) {
            skuFragment = (SkuFragment) SkuFragment.newInstance(getIntent().getExtras());
            transaction.add(R.id.fragment_content, skuFragment, null);
        } else {
            transaction.show(skuFragment);
        }

        // commitAllowingStateLoss does not throw if the activity state has already been saved,
        // though the change may then be lost.
        transaction.commitAllowingStateLoss();

    }


}
