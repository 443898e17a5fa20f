/*
 * Declares the two view roles of the group detail screen: one that renders the group's detail info
 * and its wrapped member list, and one that receives the result of a delete request.
 */
package com.priletor.imgroupchat.groupinfo.groupdetail.view;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.MvpContract;
import com.priletor.imgroupchat.groupinfo.membermanagement.presenter.GroupMemberWrapper;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

import java.util.List;

public interface GroupDetailView {
    interface GroupDetailContentView extends MvpContract.ContractView {
        void showGroupDetail(TIMGroupDetailInfo info);
        void showMembers(List<GroupMemberWrapper> members);
    }

    interface GroupDetailDeleteView extends MvpContract.RequestView<BlankResponse> {
        /**
         * Takes the failure message as a string, separate from the BlankResponse result path that
         * comes from RequestView.
         */
        void onDeleteError(String error);
    }
}
