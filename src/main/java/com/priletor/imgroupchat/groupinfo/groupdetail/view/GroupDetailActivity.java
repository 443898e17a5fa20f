/*
 * Shows a group's name, avatar, member count, member avatars and setting toggles. Edit actions are
 * gated on the user's role in the group. The group id and name arrive as extras in initPresenter;
 * initViews then reads the role and sets row visibility, initData wires the click and toggle
 * handlers, and initListeners starts the member load. Both initViews and initListeners read
 * groupId, so they depend on initPresenter having run first. The presenter later calls showMembers
 * and showGroupDetail with the loaded data, and picker results are forwarded to it from
 * onActivityResult.
 */
package com.priletor.imgroupchat.groupinfo.groupdetail.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.priletor.basebusiness.mvp.BaseActivity;
import com.priletor.basebusiness.view.CustomSettingsItem;
import com.priletor.basebusiness.widget.TipsDialogFragment;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.conversation.manager.ConversationManager;
import com.priletor.imgroupchat.groupchat.minimize.MinimizeChatService;
import com.priletor.imgroupchat.groupinfo.groupdetail.presenter.GroupDetailPresenter;
import com.priletor.imgroupchat.groupinfo.groupmumber.view.GroupMemberActivity;
import com.priletor.imgroupchat.groupinfo.membermanagement.presenter.GroupMemberWrapper;
import com.priletor.imgroupchat.groupinfo.membermanagement.view.MemberManagementActivity;
import com.priletor.imgroupchat.train.TrainListActivity;
import com.priletor.imgroupchat.ui.TemplateTitle;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.display.DisplayUtils;
import com.calravo.core.widget.CustomImageView;
import com.calravo.emoji.utils.ViewUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

import java.util.Collections;
import java.util.List;

/**
 * Class Info: 群信息 群详情页面
 */
public class GroupDetailActivity extends BaseActivity<GroupDetailPresenter> implements GroupDetailView.GroupDetailContentView {

    @BindView(R.id.topbar)
    TemplateTitle mTopBarView;

    @BindView(R.id.group_name_rl)
    RelativeLayout groupNameRl;
    @BindView(R.id.group_member_rl)
    RelativeLayout groupMemberRl;
    @BindView(R.id.group_header_container)
    LinearLayout groupHeaderContainer;

    @BindView(R.id.group_num_tv)
    CustomTextView groupNumTv;
    @BindView(R.id.group_name_tv)
    CustomTextView groupNameTv;
    @BindView(R.id.set_silence_rl)
    CustomSettingsItem setSilenceRl;
    @BindView(R.id.launch_training_rl)
    RelativeLayout launchTrainingRl;
    @BindView(R.id.set_administrator_rl)
    RelativeLayout setAdministratorRl;
    @BindView(R.id.group_avatar_iv)
    CustomImageView groupAvatarIv;

    @BindView(R.id.group_avatar_rl)
    RelativeLayout group_avatar_rl;

    @BindView(R.id.set_train_assistant)
    CustomSettingsItem mTrainAssistant;


    /**
     * Holds the training assistant switch under a fixed key, which the toggle handler below
     * writes.
     */
    PreferenceStore prefs;
    @BindView(R.id.set_receive_not_notify_rl)
    CustomSettingsItem setReceiveNotNotifyRl;

    /**
     * Stays NotMember until initViews reads the real role, so isOwner and isAdmin are both false
     * before then.
     */
    private TIMGroupMemberRoleType memberRole = TIMGroupMemberRoleType.NotMember;
    private String groupId;
    /**
     * Decides in showGroupDetail whether the member count is shown and whether the notification
     * toggle is synced.
     */
    private boolean showMemberCount;
    /**
     * Starts as the extra passed in at launch, is replaced by the server's name in
     * showGroupDetail, and prefills the rename dialog.
     */
    private String groupName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_detail;
    }

    @Override
    public void initViews() {
        mTopBarView.setTitleText("\u7fa4\u4fe1\u606f");
        if (!TextUtils.isEmpty(groupName)) {
            groupNameTv.setText(groupName);
        }
        memberRole = ConversationManager.getInstance().getMemberRole(groupId);
        // The owner sees all three rows, an admin the silence and training rows, a plain member
        // none, as the edit rights checked in the click handlers.
        if (isOwner()) {
            ViewUtils.setVisible(setSilenceRl, true);
            ViewUtils.setVisible(launchTrainingRl, true);
            ViewUtils.setVisible(setAdministratorRl, true);
        } else if (isAdmin()) {
            ViewUtils.setVisible(setSilenceRl, true);
            ViewUtils.setVisible(launchTrainingRl, true);
            ViewUtils.setVisible(setAdministratorRl, false);
        } else {
            ViewUtils.setVisible(setSilenceRl, false);
            ViewUtils.setVisible(launchTrainingRl, false);
            ViewUtils.setVisible(setAdministratorRl, false);
        }
    }


    @Override
    public void initPresenter(Bundle extras, boolean isFirst) {
        super.initPresenter(extras, isFirst);
        // Keys match those written by start, which launches this screen through the router.
        groupId = extras.getString("group_id");
        groupName = extras.getString("group_name");
    }

    @Override
    public void initData() {
        mTopBarView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        groupNameRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOwner() || isAdmin()) {
                    // 群主和管理员可以更改群名称，并提交到服务器
                    final TipsDialogFragment dialog = TipsDialogFragment.newInstance(null,
                            "\u7fa4\u540d\u79f0",
                            groupName, false, true);
                    dialog.setOnButtonClickedListener(new TipsDialogFragment.ButtonClickListener() {
                        @Override
                        public void onCommitClick(View view) {
                            // An empty entry leaves the dialog open and sends no rename request.
                            if (dialog.getEditText() == null || TextUtils.isEmpty(dialog.getEditText().getText())) {
                                return;
                            }
                            presenter.updateGroupName(dialog.getEditText().getText().toString());
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancelClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    if (!dialog.isVisible() && !dialog.isRemoving()) {
                        dialog.show(getActivity().getSupportFragmentManager(), "TipsDialogFragment");
                    }
                } else {
                    // 普通成员不能修改群名称
                    showToast("\u60a8\u65e0\u6743\u4fee\u6539\u7fa4\u540d\u79f0");
                }

            }
        });
        setSilenceRl.setOnToggleListener(new CustomSettingsItem.OnToggleListener() {
            @Override
            public void onToggleOn() {
                // 开启之后 对所有人屏蔽
                presenter.setSilenceAll(true);
            }

            @Override
            public void onToggleOff() {
                // 关闭之后  对所有人不屏蔽
                presenter.setSilenceAll(false);
            }
        });
        // Only the local toggle is wired here. showGroupDetail later sets its state from the
        // conversation's notify type.
        setReceiveNotNotifyRl.setOnToggleListener(new CustomSettingsItem.OnToggleListener() {
            @Override
            public void onToggleOn() {
                presenter.setReceiveNotNotify(true);
            }

            @Override
            public void onToggleOff() {
                presenter.setReceiveNotNotify(false);
            }
        });
        // Only owners and admins reach the picker. The chosen photo returns through
        // onActivityResult to the presenter.
        group_avatar_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isOwner() || isAdmin()) {
                    presenter.pickAvatar();
                } else {
                    showToast("\u60a8\u65e0\u6743\u4fee\u6539\u7fa4\u5934\u50cf");
                }
            }
        });

        // Turning the switch off also stops the minimized chat service, while turning it on only
        // stores the flag.
        mTrainAssistant.setOnToggleListener(new CustomSettingsItem.OnToggleListener() {
            @Override
            public void onToggleOn() {
                prefs.putBoolean("train_assistant_switch", true);
            }

            @Override
            public void onToggleOff() {
                prefs.putBoolean("train_assistant_switch", false);
                MinimizeChatService.stop(getApplicationContext());
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, and the presenter ignores request codes other than the
        // picker's.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initListeners() {

        // Read before the fetch so that showGroupDetail already sees the flag when the data
        // arrives.
        showMemberCount = ConversationManager.getInstance().isShowMemberCount(groupId);
        // Loads members for this single group, and the presenter keeps the list for later reloads.
        presenter.fetchGroupMembers(Collections.singletonList(groupId), showMemberCount);
    }

    /**
     * The binding class attaches these as debounced listeners. The rows for training and
     * administrators are hidden by initViews for roles without access.
     */
    @OnClick({R.id.launch_training_rl, R.id.set_administrator_rl, R.id.group_member_rl})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.launch_training_rl) {
            TrainListActivity.start(this, groupId);
        } else if (id == R.id.set_administrator_rl) {
            MemberManagementActivity.navigate(this, groupId, 1);
        } else if (id == R.id.group_member_rl) {
            GroupMemberActivity.start(this, groupId);
        }
    }

    public static void start(Context context, String groupId, String groupName) {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/im/group/detail")
                .withString("group_id", groupId)
                .withString("group_name", groupName)
                .navigation(context);
    }

    @Override
    public void showMembers(List<GroupMemberWrapper> members) {
        if (!CollectionUtils.isEmpty(members)) {
            groupHeaderContainer.removeAllViews();
            for (GroupMemberWrapper member : members) {
                // The child count is checked before each add, so avatars are added while the count
                // is 0 through 6: at most seven. The loop then returns at the eighth member.
                if (groupHeaderContainer.getChildCount() <= 6) {
                    CustomImageView imageView = createAvatarView();
                    ImageLoader.getInstance()
                            .displayImage(imageView, member.getFaceUrl(), R.drawable.icon_group_user_default_head);
                    groupHeaderContainer.addView(imageView);
                    // addView without params gives LinearLayout default params, which is why this
                    // cast holds. Each avatar becomes a 23dp circle with a 5dp left gap.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    layoutParams.setMargins(DisplayUtils.dip2px(this, 5), 0, 0, 0);
                    layoutParams.width = DisplayUtils.dip2px(this, 23);
                    layoutParams.height = DisplayUtils.dip2px(this, 23);
                } else {
                    return;
                }
            }
        }
    }

    @Override
    public void showGroupDetail(TIMGroupDetailInfo groupDetail) {
        if (showMemberCount) {
            groupNumTv.setText(String.valueOf(groupDetail.getMemberNum()));

            // Only the two listed notify types change the toggle. Any other type leaves it as it
            // was.
            switch (ConversationManager.getInstance().getNotifyType(groupId)) {
                case ReceiveAndNotify:
                    setReceiveNotNotifyRl.turnOff();
                    break;
                case ReceiveNotNotify:
                    setReceiveNotNotifyRl.turnOn();
                    break;
            }

        } else {
            // When the count is hidden, the notification toggle is also left unsynced.
            groupNumTv.setVisibility(View.GONE);
        }
        // Syncs the mute-all toggle with the server state on every detail update.
        if (groupDetail.isSilenceAll()) {
            setSilenceRl.turnOn();
        } else {
            setSilenceRl.turnOff();
        }
        // Kept so that the rename dialog opens with the current server name rather than the launch
        // extra.
        groupName = groupDetail.getGroupName();
        groupNameTv.setText("" + groupDetail.getGroupName());
        ImageLoader.getInstance()
                .displayImage(groupAvatarIv, groupDetail.getFaceUrl(), R.drawable.icon_group_default_head);
    }


    /**
     * Builds a circular, center-cropped image view with a 300 ms fade for the member avatar row.
     */
    private CustomImageView createAvatarView() {
        CustomImageView imageView = new CustomImageView(this);
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setRoundAsCircle(true);
        imageView.setHierarchy(
                new GenericDraweeHierarchyBuilder(getResources())
                        .setFadeDuration(300)
                        .setRoundingParams(roundingParams)
                        .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                        .build());
        return imageView;
    }

    /**
     * Compares against the role read in initViews. Owners pass this check but not isAdmin.
     */
    private boolean isOwner() {
        return memberRole == TIMGroupMemberRoleType.Owner;
    }

    private boolean isAdmin() {
        return memberRole == TIMGroupMemberRoleType.Admin;
    }
}
