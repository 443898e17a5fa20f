/*
 * Groups the screen's MVP interfaces. View2 is what the presenter drives, and it receives member
 * info to show; Presenter lists chat, member and message actions built on a BlankResponse request
 * view.
 */
package com.priletor.imgroupchat.personaldetail.view;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.MvpContract;
import com.priletor.imgroupchat.groupinfo.membermanagement.presenter.GroupMemberWrapper;

public interface PersonalDetailContract {

    interface View2 extends MvpContract.ContractView{

        void showUserInfo(GroupMemberWrapper wrapper);
    }
    interface Presenter extends MvpContract.RequestView<BlankResponse> {

        void openChat(String userId);

        void openCurrentChat();

        void removeMember();

        void showMessage(String s);

        void showUserInfo(GroupMemberWrapper wrapper);
    }
}
