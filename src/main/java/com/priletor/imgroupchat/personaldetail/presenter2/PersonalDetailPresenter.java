/*
 * Turns actions from the personal detail screen into calls on PersonalDetailModule, and passes
 * results back to the view. The screen starts member loading, chat opening and silence or admin
 * changes. The model's side arrives through the PersonalDetailView callbacks, such as showUserInfo
 * and openCurrentChat. The userId field links the two sides: startChat records it, and
 * openCurrentChat and removeMember reuse it later, so both act on null until startChat has run.
 */
package com.priletor.imgroupchat.personaldetail.presenter2;

import android.content.Intent;
import android.text.TextUtils;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.imgroupchat.groupchat.IMChatActivity;
import com.priletor.imgroupchat.groupinfo.membermanagement.presenter.GroupMemberWrapper;
import com.priletor.imgroupchat.personaldetail.model.PersonalDetailModule;
import com.priletor.imgroupchat.personaldetail.view.PersonalDetailContract;
import com.priletor.imgroupchat.personaldetail.view.contract.PersonalDetailView;
import com.tencent.imsdk.TIMConversationType;

import java.util.Collections;

public class PersonalDetailPresenter extends BasePresenter<PersonalDetailContract.View2, PersonalDetailModule, BlankResponse>
        implements PersonalDetailView {

    String userId;

    public void onResult(int requestCode, int resultCode, Intent intent) {

    }

    public void handleDeleteFriend(String userId) {
        // Only starts the member info request for this id; nothing comes back through this call.
        model.fetchMemberInfo(userId);
    }

    @Override
    public void onFailure(Throwable call) {
        super.onFailure(call);
    }

    @Override
    public void openChat(String userId) {
        IMChatActivity.start(getContext(), userId, TIMConversationType.C2C);
    }

    public void startChat(String davinciId, String userId) {
        this.userId = userId;
        // If either id is empty, or no model was injected, a one-to-one chat opens at once; for
        // example, an empty group id does this. Otherwise the model checks friendship for a
        // one-element list holding userId.
        if(TextUtils.isEmpty(davinciId) || TextUtils.isEmpty(userId) || null == model){
            IMChatActivity.start(getActivity(), userId, TIMConversationType.C2C);
        } else {
            model.checkFriendship(Collections.singletonList(userId));
        }
    }

    @Override
    public void showUserInfo(GroupMemberWrapper wrapper) {
        // Skipped when no view is attached, so a late model answer does nothing.
        if (null != view) {
            view.showUserInfo(wrapper);
        }
    }

    @Override
    public void openCurrentChat() {
        IMChatActivity.start(getActivity(), userId, TIMConversationType.C2C);
    }

    @Override
    public void removeMember() {
        model.checkChatPermission(userId);
    }

    @Override
    public void showMessage(String s) {
        showToast(s);
    }

    public void setSilence(String targetUserId, boolean shouldSilence) {
        if (shouldSilence) {
            model.setSilence(targetUserId);
        } else {
            model.cancelSilence(targetUserId);
        }
    }

    public void setAdmin(String targetUserId, boolean shouldSetAdmin) {
        if (shouldSetAdmin) {
            model.setAdmin(targetUserId);
        } else {
            model.cancelAdmin(targetUserId);
        }
    }
}
