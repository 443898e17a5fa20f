/*
 * Hosts the message center's pager and notice text for its MVP presenter. initData asks the
 * presenter to load. The presenter answers through onDataLoaded, which picks the VIP or ordinary
 * notice, through bindPagerAdapter, which fills the pager, and through joinGroupIfNeeded, which
 * opens a shared train's group chat at most once. Argument changes are written both to the
 * fragment's bundle and to the presenter's own bundle, so updates and the one-time removal of the
 * train share reach both.
 */
package com.calravo.chuchutui.im.messagecenter.fragment.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.TextView;

import com.priletor.basebusiness.mvp.BaseFragment;
import com.priletor.imgroupchat.groupchat.IMChatActivity;
import com.priletor.imgroupchat.thirdparty.model.TrainShareMinpBean;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.im.messagecenter.activity.view.MessageCenterActivity;
import com.calravo.chuchutui.im.messagecenter.fragment.adapter.MessageCenterViewPagerAdapter;
import com.calravo.chuchutui.im.messagecenter.fragment.model.MessageCenterResponse;
import com.calravo.chuchutui.im.messagecenter.fragment.presenter.MessageCenterPresenter;
import com.tencent.imsdk.TIMConversationType;

/**
 * 消息中心：加载配置后，VIP 用户先显示专属客服页，然后是客服会话列表。
 * Used as the main tab NATIVE_CONVERSATION and inside MessageCenterActivity.
 */
public class MessageCenterFragment extends BaseFragment<MessageCenterPresenter> implements MessageCenterView {

    /**
     * The train share from a WeChat mini program, whose group chat opens once the pages are in
     * place.
     */
    public static final String TRAIN_SHARE_KEY = "train_share_minp";

    private ViewPager viewPager;
    private TextView noticeView;

    public static Fragment newInstance(Bundle args) {
        MessageCenterFragment fragment = new MessageCenterFragment();
        // Copies the caller's bundle, or starts an empty one, so later putAll and remove calls on
        // the arguments never change the caller's bundle.
        fragment.setArguments(args == null ? new Bundle() : new Bundle(args));
        return fragment;
    }

    /**
     * Opens the message center for a train shared to WeChat.
     */
    public static void launch(Context context, TrainShareMinpBean bean) {
        Intent intent = new Intent(context, MessageCenterActivity.class);
        // Sent under the same key that joinGroupIfNeeded looks for in the fragment's arguments.
        intent.putExtra(TRAIN_SHARE_KEY, bean);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_center;
    }

    @Override
    public void initViews() {
        viewPager = (ViewPager) getRootView().findViewById(R.id.message_center_pager);
        noticeView = (TextView) getRootView().findViewById(R.id.message_center_notice);
    }

    @Override
    public void initData() {
        refresh();
    }

    /**
     * Loads the message center settings again; the pages are rebuilt from the answer.
     */
    public void refresh() {
        // Does nothing while the presenter is null.
        if (presenter != null) {
            presenter.hideLoading4();
        }
    }

    /**
     * The main tab hands over the arguments it was opened with (the main pager is already on this
     * tab); they replace the ones this page started with.
     */
    public void updateArguments(Bundle args, ViewPager mainPager) {
        // A null bundle changes nothing. Keys in args overwrite same-named keys in both the
        // fragment's and the presenter's bundles, and all other keys stay.
        if (args == null) {
            return;
        }
        if (getArguments() != null) {
            getArguments().putAll(args);
        }
        if (presenter != null && presenter.getArguments() != null) {
            presenter.getArguments().putAll(args);
        }
    }

    @Override
    public void onDataLoaded(MessageCenterResponse response) {
        // Returns early before initViews has run or when the answer has no data, so the notice
        // keeps its previous text.
        if (noticeView == null || response == null || response.getData() == null) {
            return;
        }
        MessageCenterResponse.MessageCenterResponseData data = response.getData();
        noticeView.setText(data.isVip_status() ? data.getNotice_vip() : data.getNotice_ordinary());
    }

    @Override
    public void showNetworkTimeout() {
        showToast("网络请求超时，请稍后再试");
    }

    @Override
    public void bindPagerAdapter(MessageCenterViewPagerAdapter adapter) {
        // Has no effect until initViews has found the pager.
        if (viewPager != null) {
            viewPager.setAdapter(adapter);
        }
    }

    @Override
    public void joinGroupIfNeeded() {
        Bundle args = getArguments();
        // The instanceof test also covers a missing key or null value, so the cast below cannot
        // fail.
        if (args == null || !(args.getSerializable(TRAIN_SHARE_KEY) instanceof TrainShareMinpBean)) {
            return;
        }
        TrainShareMinpBean bean = (TrainShareMinpBean) args.getSerializable(TRAIN_SHARE_KEY);
        // Handled once: a later refresh does not open the chat again.
        args.remove(TRAIN_SHARE_KEY);
        if (presenter != null && presenter.getArguments() != null) {
            presenter.getArguments().remove(TRAIN_SHARE_KEY);
        }
        if (bean != null && !TextUtils.isEmpty(bean.getGroup_id()) && getContext() != null) {
            // Requires a non-empty group id and an attached context; otherwise nothing opens.
            IMChatActivity.start(getContext(), bean.getGroup_id(), TIMConversationType.Group);
        }
    }

    @Override
    public ViewPager getViewPager() {
        return viewPager;
    }
}
