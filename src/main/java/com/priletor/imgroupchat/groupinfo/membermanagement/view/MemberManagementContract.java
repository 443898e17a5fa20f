/*
 * Declares the view side of the member-management screen, meaning the calls the presenter makes to
 * update the list, counts, topbar, and empty or error state. It also declares the presenter side's
 * cancel and back actions, added to the base request contract with a BlankResponse result.
 */
package com.priletor.imgroupchat.groupinfo.membermanagement.view;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.MvpContract;
import com.priletor.imgroupchat.groupinfo.membermanagement.presenter.GroupMemberWrapper;

import java.util.List;

public interface MemberManagementContract {

    interface ViewActions extends MvpContract.ContractView{
        void showMembers(List<GroupMemberWrapper> members);
        void setConfirmEnabled(boolean enabled);
        void setTopbarState(boolean visible, boolean allSelect);
        void setEmptyState(boolean isEmpty);
        void setConfirmCount(int count);
        void refreshList();

        void showContent();
    }

    interface PresenterActions extends MvpContract.RequestView<BlankResponse>{
        void onCancelClicked();
        void onBackClicked();
    }
}
