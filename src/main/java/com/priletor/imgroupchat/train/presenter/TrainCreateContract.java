/*
 * Declares what the training-create presenter needs from its screen: the form values it validates
 * and uploads, and the member lists it asks the screen to show or refresh. SubmitCallback adds the
 * submit-failure and submit-start hooks that TrainCreatePresenter implements.
 */
package com.priletor.imgroupchat.train.presenter;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.MvpContract;
import com.priletor.imgroupchat.groupinfo.membermanagement.presenter.GroupMemberWrapper;

import java.util.List;

public class TrainCreateContract {
    public interface View2 extends MvpContract.ContractView {
        void showMembers(List<GroupMemberWrapper> trainers);
        void showSelectedMembers(List<GroupMemberWrapper> trainers);
        void refreshTrainerList();
        void refreshSelectedList();
        /**
         * Sent as the "id" parameter, turned into a string.
         */
        long getTrainId();
        String getGroupId();
        String getTrainTheme();
        String getDescription();
        /**
         * Submit needs the start time to be strictly less than the end time.
         */
        long getStartTime();
        long getEndTime();
        boolean isEditing();
        /**
         * Sent as the "sync_all" parameter, turned into a string.
         */
        int getSyncAll();
    }
    /**
     * onSubmitFailed reports a message from a refused save; onSubmitStart swaps which lists the
     * view shows.
     */
    public interface SubmitCallback extends MvpContract.RequestView<BlankResponse> {
        void onSubmitFailed(BlankResponse response);
        void onSubmitStart();
    }
}
