/*
 * Presenter for the message center: on success it stores the VIP flag and official service id,
 * passes the response to the view, then builds the tab fragments into a pager adapter on the view
 * fragment's child fragment manager. Failures end in a toast or the view's timeout state.
 * hideLoading4 starts the model request.
 */
package com.calravo.chuchutui.im.messagecenter.fragment.presenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.imgroupchat.conversation.fragment.IMMsgCSFragment;
import com.calravo.chuchutui.im.chuchuim.ChuChuTuiConversationFragment;
import com.calravo.chuchutui.im.messagecenter.fragment.adapter.MessageCenterViewPagerAdapter;
import com.calravo.chuchutui.im.messagecenter.fragment.model.MessageCenterModel;
import com.calravo.chuchutui.im.messagecenter.fragment.model.MessageCenterResponse;
import com.calravo.chuchutui.im.messagecenter.fragment.view.MessageCenterView;
import com.calravo.core.utils.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterPresenter extends BasePresenter<MessageCenterView, MessageCenterModel, MessageCenterResponse> {
    private boolean vipStatus;
    private String officialService;
    private List<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * The constructor is package-private so PresenterFactory, in the same package, can create the
     * presenter.
     */
    MessageCenterPresenter() {

    }

    @Override
    public void onSuccess2(MessageCenterResponse response) {
        super.onSuccess2(response);
        // These are stored before the view check, so isVipStatus reflects the latest response even
        // when the view is gone.
        vipStatus = response.getData().isVip_status();
        officialService = response.getData().getOfficial_service();
        if (view == null || view.isUnavailable()) {
            return;
        }
        // 回显给view层
        view.onDataLoaded(response);
        setupViewPager();
    }

    @Override
    public void onNoResponse() {
        super.onNoResponse();
        // Unlike onFailure, the toast is shown without checking the view.
        showToast("网络请求失败，请稍后再试");
    }

    @Override
    public void onError2(int httpStatus, int errorCode, String info) {
        super.onError2(httpStatus, errorCode, info);
        // The server's info text is appended straight after the fixed message.
        showToast("网络请求失败，请稍后再试" +info);
    }

    @Override
    public void onFailure(Throwable ex) {
        super.onFailure(ex);
        if (view == null || view.isUnavailable()) {
            return;
        }
        view.showNetworkTimeout();
    }

    public void hideLoading4(){
        model.loadData();
    }

    public void setupViewPager() {
        // The same list is reused, so it is cleared first to keep a reload from doubling the tabs.
        if (!CollectionUtils.isEmpty(fragments)) {
            fragments.clear();
        }

        // A VIP user gets two tabs, the customer-service fragment then the conversation list;
        // anyone else gets one.
        if (vipStatus) {
            // vip模式
            fragments.add(IMMsgCSFragment.newInstance(null));
        }

        // IM会话列表
        Bundle fragArgs = new Bundle();
        fragArgs.putString("official_service_customer_id", officialService);
        fragments.add(ChuChuTuiConversationFragment.newInstance(fragArgs));

        // The view must be a Fragment, since its child fragment manager hosts the pages.
        MessageCenterViewPagerAdapter adapter = new MessageCenterViewPagerAdapter(((Fragment) view).getChildFragmentManager(), fragments);
        view.bindPagerAdapter(adapter);
        view.joinGroupIfNeeded();
    }

    public void selectTab(int position) {
        if(view.getViewPager() != null){
            // The bound is the pager's child view count, not the adapter's page count.
            if(position < view.getViewPager().getChildCount()){
                view.getViewPager().setCurrentItem(position);
            }
        }
    }

    public boolean isVipStatus() {
        return vipStatus;
    }

    /**
     * Returns the live list, which setupViewPager clears and refills.
     */
    public List<Fragment> getFragments() {
        return fragments;
    }
}
