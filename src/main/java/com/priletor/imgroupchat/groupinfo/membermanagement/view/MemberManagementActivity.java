/*
 * Screen where a group's members are listed for a batch action, either removing admins or setting
 * a mute, chosen from the presenter's page mode. It is opened by route with a group id and page
 * type. Its initView, initListener and loadData hooks set up the list and title, wire the topbar's
 * select-all toggle and back button, and ask the presenter to load. The presenter then calls the
 * view methods here to show the list, the confirm button's state and count, and the empty or error
 * layouts. Retry from the empty view reloads.
 */
package com.priletor.imgroupchat.groupinfo.membermanagement.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.mvp.BaseActivity;
import com.priletor.basebusiness.util.ViewUtils;
import com.priletor.basebusiness.view.emptyview.EmptyView;
import com.priletor.basebusiness.view.emptyview.InnerViewCallBack;
import com.priletor.core.widget.recyclerview.BaseRVMultiAdapter;
import com.priletor.core.widget.recyclerview.itemdecoration.RecycleViewDivider;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.groupinfo.membermanagement.presenter.GroupMemberWrapper;
import com.priletor.imgroupchat.groupinfo.membermanagement.presenter2.MemberManagementPresenter;
import com.priletor.imgroupchat.groupinfo.membermanagement.view.contract.MemberManagementActivityView;
import com.priletor.imgroupchat.ui.TemplateTitle;
import com.calravo.core.fonts.CustomButton;
import com.calravo.core.utils.display.DisplayUtils;

import java.util.List;

public class MemberManagementActivity extends BaseActivity<MemberManagementPresenter> implements InnerViewCallBack, MemberManagementActivityView {

    public static void navigate(Context context, String groupId, int pageType){
        // Starts the screen through ARouter rather than an Intent, so the path must match the
        // route registered for this activity.
        ARouter.getInstance()
                .build("/im/member/manage")
                .withString("group_id", groupId)
                .withInt("page_type", pageType)
                .navigation(context);
    }

    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.topbar) TemplateTitle mTopbar;
    @BindView(R.id.confirm) CustomButton mConfirm;
    @BindView(R.id.empty_tips) EmptyView mEmpytTips;
    @BindView(R.id.bottom_bar)
    RelativeLayout mBottombar;

    private BaseRVMultiAdapter adapter;
    /**
     * Mirrors the model's all-selected flag and is set only by setTopbarState; the topbar toggle
     * reads it to choose between selectAll and deselectAll.
     */
    private boolean allSelected;

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_management;
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 0.5 dp divider, converted to pixels for the screen density.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DisplayUtils.dip2px(getApplicationContext(), 0.5f), Color.parseColor("#f3f3f3")));
        // Admin mode is tested first, so if both modes report true the admin title wins; if
        // neither does, the title is left unchanged.
        if(presenter.isAdminMode()){
            mTopbar.setTitleText("取消管理员");
        } else if(presenter.isMuteMode()){
            mTopbar.setTitleText("设置禁言");
        }
    }

    @Override
    public void initListener() {

        mTopbar.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle acts on the last state the presenter pushed, so before the first
                // setTopbarState it treats the list as not all selected and calls selectAll.
                if(allSelected){
                    presenter.deselectAll();
                } else {
                    presenter.selectAll();
                }

            }
        });

        mTopbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Registers this activity for the empty view's retry callback, which is handled in
        // onRetry.
        mEmpytTips.setEmptyViewCallBack(this);
    }

    @Override
    public void loadData() {
        presenter.loadMembers();
    }

    @Override
    public void showMembers(List<GroupMemberWrapper> members) {
        // A new adapter is created on every successful load, replacing the previous one;
        // refreshList only notifies whichever adapter is current.
        adapter = new BaseRVMultiAdapter(this, members);
        adapter.setPresenter(presenter);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void refreshList(){
        // Before the first load no adapter exists, so a refresh at that point does nothing.
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setTopbarState(boolean visible, boolean allSelected){
        this.allSelected = allSelected;

        // visible controls both whether the toggle can be clicked and whether it shows; the label
        // reads "deselect all" when every member is selected, and "select all" otherwise.
        mTopbar.setMoreTextClickable(visible);
        mTopbar.setMoreTextVisibility(visible);
        if(allSelected){
            mTopbar.setMoreTextContext("取消全选");
        } else {
            mTopbar.setMoreTextContext("全选");
        }
    }

    @Override
    public void setConfirmEnabled(boolean enabled){
        // Clickability and the red or gray background change together; the count in the text is
        // set separately by setConfirmCount.
        mConfirm.setClickable(enabled);
        if(enabled){
            mConfirm.setBackgroundResource(R.drawable.shape_corner_red);
        } else {
            mConfirm.setBackgroundResource(R.drawable.shape_corner_gray);
        }
    }


    @Override
    public void setConfirmCount(int count){
        // For example, three selected members give the label 确定(3).
        mConfirm.setText("确定(" + count + ")");
    }

    @Override
    public void setEmptyState(boolean isEmpty){
        if(isEmpty){
            //显示emptyView，隐藏recycler,bottombar
            ViewUtils.setGone(mRecyclerView, true);
            mEmpytTips.showEmptyRes(R.string.group_im_no_group_member);

            // The empty message is shown without its image, and the bottom bar holding the confirm
            // button is hidden, so nothing can be submitted.
            ViewUtils.setInvisible(mEmpytTips.getErrorView().getImageView(), true);
            ViewUtils.setGone(mBottombar, true);
        } else {
            //显示recycler,bottombar, 隐藏emptyView
            ViewUtils.setGone(mRecyclerView, false);
            mEmpytTips.showContent();
            ViewUtils.setGone(mBottombar, false);
        }

    }

    @Override
    public void showContent() {
        //显示errorView 隐藏 recyclerView
        ViewUtils.setGone(mRecyclerView, true);
        mEmpytTips.showServerError();
        //隐藏 bottombar
        ViewUtils.setGone(mBottombar, true);
    }

    @OnClick(R.id.confirm)
    public void onViewClicked() {
        // Submission is left to the model through the presenter; the button is clickable only
        // while the pending count is above zero.
        presenter.confirmAction();
    }

    @Override
    public void onRetry() {
        // Clears the error or empty state before reloading; the list and bottom bar stay hidden
        // until a successful load calls setEmptyState.
        mEmpytTips.showContent();
        presenter.loadMembers();
    }
}
