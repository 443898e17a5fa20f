/*
 * Defines the two sides of the member screen's contract: what the screen shows, and what the
 * presenter receives from the model.
 */
package com.priletor.imgroupchat.groupinfo.groupmumber.view;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.MvpContract;
import com.priletor.core.widget.recyclerview.footerview.FooterView;
import com.priletor.imgroupchat.groupinfo.membermanagement.presenter.GroupMemberWrapper;

import java.util.List;

/**
 * 群成员view契约
 */

public interface GroupMemberContract {

    /**
     * Implemented by the activity; the presenter uses it to add members and to reach the footer
     * whose load state it sets.
     */
    interface GroupMemberView extends MvpContract.ContractView {

        void showMembers(List<GroupMemberWrapper> list);

        FooterView getFooterView();
    }

    /**
     * Implemented by the presenter as the model's result callback; its showMembers gets each
     * loaded page before the view's showMembers shows it.
     */
    interface ListCallback extends MvpContract.RequestView<BlankResponse> {

        void showMembers(List<GroupMemberWrapper> list);
    }
}
