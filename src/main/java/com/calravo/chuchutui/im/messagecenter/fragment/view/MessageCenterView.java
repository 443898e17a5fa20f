/*
 * Contract the message-center presenter drives: it reports the loaded settings or a timeout, hands
 * over the pager adapter, asks for a pending group chat to be opened, and can reach the pager
 * through getViewPager.
 */
package com.calravo.chuchutui.im.messagecenter.fragment.view;

import android.support.v4.view.ViewPager;

import com.priletor.basebusiness.mvp.MvpContract;
import com.calravo.chuchutui.im.messagecenter.fragment.adapter.MessageCenterViewPagerAdapter;
import com.calravo.chuchutui.im.messagecenter.fragment.model.MessageCenterResponse;

/**
 * 消息中心 Fragment 的 View 层：展示配置、页面切换与加载失败。
 */
public interface MessageCenterView extends MvpContract.ContractView {

    /**
     * 配置加载成功
     */
    void onDataLoaded(MessageCenterResponse response);

    /**
     * 请求失败（网络超时等）
     */
    void showNetworkTimeout();

    /**
     * Puts the pages (VIP service page first when VIP, then the conversation list) in the pager.
     */
    void bindPagerAdapter(MessageCenterViewPagerAdapter adapter);

    /**
     * Opens the group chat a train share named, once the pages are in place.
     */
    void joinGroupIfNeeded();

    /**
     * In MessageCenterFragment this returns null until initViews has run.
     */
    ViewPager getViewPager();
}
