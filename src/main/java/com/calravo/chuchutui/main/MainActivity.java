/*
 * Hosts the main tabs: a ViewPager of pages above a BottomBarView whose child views act as tab
 * buttons. initData has the presenter build the tabs, and the presenter answers through
 * onTabsCreated and setPagerAdapter. loadData starts the cart, training-notice and update checks.
 * The training notice repeats through a main-looper handler, where each requestNextTrain call
 * replaces any pending request with one five minutes later. From onCreate to onDestroy the
 * activity is registered on EventBus, so skin events refresh the tab icons.
 */
package com.calravo.chuchutui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.priletor.basebusiness.mvp.BaseActivity;
import com.priletor.core.widget.bottombar.BottomBarView;
import com.priletor.imgroupchat.dialog.TrainNotifyDialog;
import com.priletor.imgroupchat.train.model.TrainItemBean;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.main.skin.SkinEvent;
import com.calravo.chuchutui.main.tabs.MainPresenter;
import com.calravo.chuchutui.main.tabs.MainTabsView;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main page ("/home/"): the tab pages over the bottom tab bar. The presenter builds the tabs
 * from the settings, opens the tab a launch asks for (template/query extras), and keeps the cart
 * badge, the training notice and the update check going.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainTabsView {

    /**
     * How long after a training notice (or none) the next one is asked for.
     */
    private static final long NEXT_TRAIN_DELAY_MS = 5 * 60 * 1000L;

    private ViewPager viewPager;
    private BottomBarView bottomBarView;
    private TrainNotifyDialog trainDialog;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Run by the handler. It asks again only while the presenter exists and isUnavailable() is
     * false.
     */
    private final Runnable nextTrain = new Runnable() {
        @Override
        public void run() {
            if (presenter != null && !isUnavailable()) {
                presenter.observeTrain();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unregistered in onDestroy. The @Subscribe method below receives events only between the
        // two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        viewPager = (ViewPager) findViewById(R.id.main_viewpager);
        bottomBarView = (BottomBarView) findViewById(R.id.main_bottom_bar);
    }

    @Override
    public void initData() {
        presenter.setup();
    }

    @Override
    public void loadData() {
        presenter.observeCart();
        presenter.observeTrain();
        presenter.checkUpdate();
    }

    @Override
    public void onTabsCreated() {
        // Each child gets its own listener. The final copy of i lets each listener report its own
        // position; for example, the third item reports index 2 along with its view id.
        for (int i = 0; i < bottomBarView.getChildCount(); i++) {
            final int index = i;
            View item = bottomBarView.getChildAt(i);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onTabSelected(bottomBarView, v.getId(), index);
                }
            });
        }
    }

    @Override
    public void setPagerAdapter(MainPagerAdapter pagerAdapter) {
        // Keeps every tab's page alive off screen, with a limit of at least 1, so switching tabs
        // does not recreate pages. For example, five tabs give a limit of 5.
        viewPager.setOffscreenPageLimit(Math.max(1, pagerAdapter.getCount()));
        viewPager.setAdapter(pagerAdapter);
        int selected = presenter.getSelectedIndex();
        // An out-of-range index, such as -1 or one past a smaller tab count, leaves the pager on
        // its default page and the bar unmarked.
        if (selected >= 0 && selected < pagerAdapter.getCount()) {
            // false switches without the scroll animation. onTabChanged then marks the matching
            // bar item.
            viewPager.setCurrentItem(selected, false);
            onTabChanged(selected);
        }
    }

    @Override
    public BottomBarView getBottomBarView() {
        return bottomBarView;
    }

    @Override
    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onTabChanged(int selectedIndex) {
        // Exactly one item ends up selected for an in-range index; an out-of-range index clears
        // them all.
        for (int i = 0; i < bottomBarView.getChildCount(); i++) {
            bottomBarView.getChildAt(i).setSelected(i == selectedIndex);
        }
    }

    @Override
    public void showTrain(TrainItemBean trainItemBean) {
        // The dialog is created and given its listener only once; later notices rebind the data
        // and show it again if it is hidden.
        if (trainDialog == null) {
            trainDialog = new TrainNotifyDialog(this);
            // "Go" leads to the conversations, where the training's group chat is.
            trainDialog.setOnClickListener(new com.priletor.imgroupchat.dialog.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.openTab("NATIVE_CONVERSATION", new Bundle());
                }
            });
        }
        trainDialog.bindData(trainItemBean);
        if (!trainDialog.isShowing()) {
            trainDialog.show();
        }
    }

    @Override
    public void requestNextTrain() {
        // Removing first keeps at most one pending request, so repeated calls push the next
        // request back instead of stacking them.
        handler.removeCallbacks(nextTrain);
        handler.postDelayed(nextTrain, NEXT_TRAIN_DELAY_MS);
    }

    /**
     * A skin the skin service has made ready while this screen is open: the tab icons take it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SkinEvent event) {
        presenter.refreshTabIcons();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ's answer to a share started from a tab's page goes to the share's listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, null);
    }

    @Override
    protected void onDestroy() {
        // Before super.onDestroy, this stops EventBus delivery, drops any pending nextTrain so it
        // cannot run after destruction, and dismisses the dialog so its window is not left
        // attached.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        if (trainDialog != null) {
            trainDialog.dismiss();
        }
        super.onDestroy();
    }
}
