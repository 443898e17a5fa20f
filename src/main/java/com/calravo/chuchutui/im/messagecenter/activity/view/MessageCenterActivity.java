/*
 * Hosts the message center fragment inside the activity's fragment container. The layout comes
 * from getLayoutId, and initListeners attaches the fragment: it reuses one already in the
 * container, otherwise it creates one from the intent extras, then commits the transaction.
 */
package com.calravo.chuchutui.im.messagecenter.activity.view;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.priletor.basebusiness.mvp.BaseActivity;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.im.messagecenter.activity.presenter.MessageCenterPresenter;
import com.calravo.chuchutui.im.messagecenter.fragment.view.MessageCenterFragment;

public class MessageCenterActivity extends BaseActivity<MessageCenterPresenter>
        implements MessageCenterView {

    private FragmentManager fragmentManager = null;
    private Fragment fragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void initListeners() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // After recreation the fragment manager restores the fragment into the container, so
        // looking it up first avoids adding a second copy.
        if (fragment == null) {
            fragment = fragmentManager.findFragmentById(R.id.fragment_content);
        }
        if (fragment == null) {
            //首次创建fragment，换取传值
            fragment = MessageCenterFragment.newInstance(getIntent().getExtras());
            transaction.add(R.id.fragment_content, fragment, null);
        } else {
            transaction.show(fragment);
        }
        // Commits even if the activity state has already been saved, without an
        // IllegalStateException; such a change may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

}
