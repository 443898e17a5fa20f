/*
 * Shows one user's profile, optionally inside a group, and lets the viewer message that user or,
 * with enough group rights, toggle silence and admin status. The activity reads userId and
 * group_id from its bundle, asks the presenter for member info, and renders the GroupMemberWrapper
 * it gets back through showUserInfo. Which toggles appear depends on the viewer's own role in the
 * group compared with the shown member's; updateAdminControls then sets the visible toggles to the
 * member's current state. Button and toggle clicks go back to the presenter with the stored
 * userId.
 */
package com.priletor.imgroupchat.personaldetail.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.mvp.BaseActivity;
import com.priletor.basebusiness.view.CustomSettingsItem;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.conversation.manager.ConversationManager;
import com.priletor.imgroupchat.groupinfo.membermanagement.presenter.GroupMemberWrapper;
import com.priletor.imgroupchat.personaldetail.presenter2.PersonalDetailPresenter;
import com.priletor.imgroupchat.ui.TemplateTitle;
import com.priletor.imgroupchat.personaldetail.view.contract.PersonalDetailView2;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.widget.CustomImageView;
import com.calravo.emoji.util.ViewUtils;
import com.tencent.imsdk.TIMGroupMemberRoleType;

public class PersonalDetailActivity extends BaseActivity<PersonalDetailPresenter> implements PersonalDetailView2 {
    @BindView(R.id.topbar)
    TemplateTitle mTopBarView;
    @BindView(R.id.personal_avatar)
    CustomImageView personalAvatar;
    @BindView(R.id.name)
    CustomTextView nickNameTV;
    @BindView(R.id.iv_role)
    ImageView ivRole;
    @BindView(R.id.set_silence_item)
    CustomSettingsItem setSilenceItem;
    @BindView(R.id.set_administrator_item)
    CustomSettingsItem setAdministratorItem;
    @BindView(R.id.send_message_btn)
    CustomTextView sendMessageBtn;

    /**
     * Both come from the launch bundle in initPresenter; groupId is null or empty when the profile
     * is opened outside a group.
     */
    String userId;
    String groupId;

    /**
     * The viewer's own role in groupId. It stays NotMember until showUserInfo reads it, so isOwner
     * and isAdmin return false before then.
     */
    private TIMGroupMemberRoleType role = TIMGroupMemberRoleType.NotMember;


    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_detail;
    }

    @Override
    public void initViews() {
        mTopBarView.setTitleText("个人资料");
    }

    @Override
    public void initListeners() {
        // Starts loading member info for userId, the id that initPresenter set.
        presenter.handleDeleteFriend(userId);
    }

    @Override
    public void showUserInfo(GroupMemberWrapper wrapper) {
        // An empty nickname leaves whatever text the layout already shows.
        if(!TextUtils.isEmpty(wrapper.getNickName())){
            nickNameTV.setText(wrapper.getNickName());
        }
        ImageLoader.getInstance().displayImage(personalAvatar, wrapper.getFaceUrl(), R.drawable.icon_group_user_default_head);

        // A tag with no icon hides the role image; for example, tag "1" shows contact_leader and
        // tag "3" hides it.
        if(-1 == roleIconRes(wrapper.getTag())){
            ivRole.setVisibility(View.GONE);
        } else {
            ivRole.setVisibility(View.VISIBLE);
            ivRole.setImageResource(roleIconRes(wrapper.getTag()));
        }

        // The silence and admin toggles are shown only where the own group role allows managing this member
        if (TextUtils.isEmpty(groupId)) {
            ViewUtils.setGone(setSilenceItem,true);
            ViewUtils.setGone(setAdministratorItem,true);
        } else {
            // The role is read again on every call. Example: an Admin viewer and a member who is
            // neither admin nor owner show only the silence toggle; an Owner viewer and a member
            // who is not the owner show both toggles.
            role = ConversationManager.getInstance().getSelfRole(groupId);
            if (isOwner() && !wrapper.isOwner()) {
                ViewUtils.setGone(setSilenceItem,false);
                ViewUtils.setGone(setAdministratorItem,false);
            } else if (isOwner() && wrapper.isOwner()) {
                ViewUtils.setGone(setSilenceItem,true);
                ViewUtils.setGone(setAdministratorItem,true);
            } else if (isAdmin() && !wrapper.isAdmin() && !wrapper.isOwner()) {
                ViewUtils.setGone(setSilenceItem,false);
                ViewUtils.setGone(setAdministratorItem,true);
            } else if (isAdmin() && (wrapper.isAdmin() || wrapper.isOwner())) {
                ViewUtils.setGone(setSilenceItem,true);
                ViewUtils.setGone(setAdministratorItem,true);
            } else {
                ViewUtils.setGone(setSilenceItem,true);
                ViewUtils.setGone(setAdministratorItem,true);
            }
        }
        // Runs after visibility is settled, because it skips toggles that are GONE.
        updateAdminControls(wrapper);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onResult(requestCode, resultCode, data);
    }


    private void updateAdminControls(GroupMemberWrapper member) {

        if (null == member) {
            return;
        }

        // A toggle is flipped only when its status differs from the member's. An owner counts as
        // admin here, so the admin toggle reads on for owners.
        if (setAdministratorItem.getVisibility() != View.GONE) {
            if (member.isAdmin() || member.isOwner()) {
                if (!setAdministratorItem.isStatus()) {
                    setAdministratorItem.turnOn();
                }
            } else if (setAdministratorItem.isStatus()) {
                setAdministratorItem.turnOff();
            }
        }

        if (setSilenceItem.getVisibility() != View.GONE) {
            if (member.isSilenced()) {
                if (!setSilenceItem.isStatus()) {
                    setSilenceItem.turnOn();
                }
            } else if (setSilenceItem.isStatus()) {
                setSilenceItem.turnOff();
            }
        }
    }

    @Override
    public void initPresenter(Bundle bundle, boolean isFromSavedBundle) {
        super.initPresenter(bundle, isFromSavedBundle);
        // These keys must match the ones set in launch; a missing key yields null.
        userId =  bundle.getString("userId");
        groupId = bundle.getString("group_id");
    }

    @Override
    public void initData() {
        mTopBarView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalDetailActivity.this.onBackPressed();
            }
        });
        sendMessageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // groupId goes in as the presenter's first argument, so a profile opened without a
                // group opens the chat directly and skips the friendship check.
                presenter.startChat(groupId,userId);
            }
        });
        // Each toggle sends its new state straight to the presenter with userId; the activity
        // keeps no pending state of its own.
        setSilenceItem.setOnToggleListener(new CustomSettingsItem.OnToggleListener() {
            @Override
            public void onToggleOn() {
                presenter.setSilence(userId, true);
            }

            @Override
            public void onToggleOff() {
                presenter.setSilence(userId, false);
            }
        });
        setAdministratorItem.setOnToggleListener(new CustomSettingsItem.OnToggleListener() {
            @Override
            public void onToggleOn() {
                presenter.setAdmin(userId, true);
            }

            @Override
            public void onToggleOff() {
                presenter.setAdmin(userId, false);
            }
        });
    }

    public static void launch(Context context, String userId, String groupId) {
        // Routes through the ARouter path /im/personal/detail; groupId may be null for a profile
        // outside any group.
        ARouter.getInstance().build("/im/personal/detail")
                .withString("userId", userId)
                .withString("group_id", groupId)
                .navigation(context);
    }


    // Returns -1 when the tag has no role icon
    public int roleIconRes(String role){
        // Example: "0" gives contact_vip and "2" gives contact_gm; null, empty or any other tag
        // keeps -1.
        int res = -1;
        if(!TextUtils.isEmpty(role)){
            if("0" .equals(role)){
                res = R.drawable.contact_vip;
            } else if("1".equals(role)){
                res = R.drawable.contact_leader;
            } else if("2".equals(role)){
                res = R.drawable.contact_gm;
            }
        }
        return res;
    }


    /**
     * Both helpers compare the cached role, so they reflect the last showUserInfo call.
     */
    private boolean isOwner() {
        return role == TIMGroupMemberRoleType.Owner;
    }

    private boolean isAdmin() {
        return role == TIMGroupMemberRoleType.Admin;
    }
}
