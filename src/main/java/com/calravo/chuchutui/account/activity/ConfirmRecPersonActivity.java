/*
 * Shows the recommender's nickname and head image, and lets the user confirm that person or go
 * edit them. loadData asks the presenter for the info, and the presenter answers through
 * showGuiderInfo, since this activity is its RecPersonView. The confirm tap goes back to the
 * presenter, and the edit tap opens the "/user/edit_recommend" route.
 */
package com.calravo.chuchutui.account.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.core.mvp.v.activity.BaseMVPActivity;
import com.priletor.core.mvp.view.control.ResumePauseCallbacks;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.account.mvp.ConfirmRecPersonPresenter;
import com.calravo.chuchutui.account.mvp.RecPersonView;
import com.calravo.chuchutui.account.domain.LoginData;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.utils.strings.StringUtils;
import com.calravo.core.widget.CustomImageView;

public class ConfirmRecPersonActivity extends BaseMVPActivity<ConfirmRecPersonPresenter> implements View.OnClickListener, RecPersonView {

    @BindView(R.id.rec_img)
    CustomImageView rec_img;
    @BindView(R.id.tv_nick_name)
    CustomTextView tv_nick_name;
    @BindView(R.id.tv_modification)
    CustomTextView tv_modification;
    @BindView(R.id.tv_confirm)
    CustomTextView tv_confirm;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_rec_person;
    }

    @Override
    public void initPresenter(Bundle savedInstanceState, boolean isFirstInit) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        // Nothing is returned here; the data arrives later through showGuiderInfo.
        presenter.loadGuiderInfo();
    }

    @Override
    protected ResumePauseCallbacks createLifecycleHook() {
        return null;
    }

    @Override
    public void showGuiderInfo(LoginData.GuiderInfoBean guiderInfoBean) {
        // A null bean leaves the nickname and image as the layout set them.
        if (guiderInfoBean != null) {
            tv_nick_name.setText(StringUtils.isEmpty(guiderInfoBean.getNick_name()) ? "" : guiderInfoBean.getNick_name());
            // Unlike the nickname, the head image URL goes to the shared ImageLoader without an
            // emptiness check.
            ImageLoader.getInstance().display(rec_img, guiderInfoBean.getHead_img_url());
        }
    }

    @OnClick(R.id.tv_modification)
    void onUpdateInfoClick() {
        // This screen is not finished first, so leaving the edit screen returns here.
        ARouter.getInstance().build("/user/edit_recommend").navigation();
    }

    @OnClick(R.id.tv_confirm)
    void onConfirmClick() {
        presenter.confirm();
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key this returns false without calling super.onKeyDown, so the base
        // activity's back-key handling is not reached from here. The on-screen back icon still
        // calls onBackPressed directly through onBack.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {

    }
}
