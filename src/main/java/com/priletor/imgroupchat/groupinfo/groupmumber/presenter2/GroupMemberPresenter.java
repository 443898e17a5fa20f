/*
 * Drives the paged group member screen for one group. loadOwners stores the group id and asks the
 * model for owner-role members from sequence 0, and loadMembers then pages through normal-role
 * members from the model's next sequence. Results come back through showMembers and onFailure,
 * which this class receives as the model's ListCallback. The stored groupId is the only shared
 * state, and onItemClick relies on it, so loadOwners must run first.
 */
package com.priletor.imgroupchat.groupinfo.groupmumber.presenter2;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.imgroupchat.groupinfo.groupmumber.listener.OnGroupMemberClickListener;
import com.priletor.imgroupchat.groupinfo.groupmumber.model.GroupMemberModel;
import com.priletor.imgroupchat.groupinfo.groupmumber.view.GroupMemberContract;
import com.priletor.imgroupchat.groupinfo.membermanagement.presenter.GroupMemberWrapper;
import com.priletor.imgroupchat.personaldetail.view.PersonalDetailActivity;
import com.tencent.imsdk.ext.group.TIMGroupMemberRoleFilter;

import java.util.List;

public class GroupMemberPresenter extends BasePresenter<GroupMemberContract.GroupMemberView, GroupMemberModel, BlankResponse> implements
        GroupMemberContract.ListCallback, OnGroupMemberClickListener {

    String groupId;

    public void loadOwners(String groupId) {

        this.groupId = groupId;
        model.loadMembers(groupId, TIMGroupMemberRoleFilter.Owner, 0L);
    }

    public void loadMembers(String groupId) {

        // A next sequence of 0 means nothing more to fetch, so the footer is set to idle and no
        // request is sent; any other value is the cursor for the next page.
        if (model.getNextSeq() != 0) {
            // The footer is switched to loading before the request so the user sees progress while
            // the page is fetched.
            view.getFooterView().setLoadState(true, false);
            model.loadMembers(groupId, TIMGroupMemberRoleFilter.Normal, model.getNextSeq());
        } else {
            view.getFooterView().setLoadState(false, false);
        }

    }

    @Override
    public void showMembers(List<GroupMemberWrapper> list) {

        // Results that arrive after the view is gone are dropped instead of touching a detached
        // screen.
        if (view != null) {
            if (model.getNextSeq() == 0) {
                view.getFooterView().setLoadState(false, false);
            } else {
                view.getFooterView().setLoadState(false, false);
            }
            view.showMembers(list);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        super.onFailure(e);
        showToast("网络异常，请稍后再试！");
    }

    public void onItemClick(int position, GroupMemberWrapper wrapper) {

        // Uses the group id saved by loadOwners, not one passed in; the position argument is not
        // used.
        PersonalDetailActivity.launch(getActivity(), wrapper.getMemberInfo().getUser(), groupId);
    }
}
