/*
 * Runs the training create and edit screen. It validates form values read from the view, builds
 * the upload map and hands it to TrainerSelectModel, which holds both the member list and the
 * selected-member list. A successful save shows a toast, posts TrainChangedEvent and finishes the
 * activity; a failure shows a toast chosen by isEditing. The member rows call toggleTrainer or
 * removeTrainerAt, and each updates the model before refreshing both lists on the view. onDetach
 * releases the model before the base detach runs.
 */
package com.priletor.imgroupchat.train.presenter;

import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.domain.base.HasData;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.basebusiness.util.ParamsCodec;
import com.priletor.imgroupchat.groupinfo.membermanagement.presenter.GroupMemberWrapper;
import com.priletor.imgroupchat.train.event.TrainChangedEvent;
import com.priletor.imgroupchat.train.model.TrainerBean;
import com.priletor.imgroupchat.train.model.TrainerSelectModel;
import com.priletor.imgroupchat.train.model.TrainerUploadBean;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.toast.ToastUtils;
import com.calravo.core.utils.strings.StringUtils;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainCreatePresenter extends BasePresenter<TrainCreateContract.View2, TrainerSelectModel, BlankResponse> implements TrainCreateContract.SubmitCallback {
    /**
     * Both success paths go to onSaveSuccess. onSuccess casts its HasData argument, so the
     * response it receives must be a BlankResponse.
     */
    @Override
    public void onSuccess2(BlankResponse response) {
        onSaveSuccess((BlankResponse) response);
    }

    public void onSuccess(HasData response) {
        onSaveSuccess((BlankResponse) response);
    }

    public void loadGroupMembers() {
        ((TrainerSelectModel) model).loadTrainers(((TrainCreateContract.View2) view).getGroupId());
    }

    /**
     * Checks run in order and stop at the first failure, which only shows a toast: blank theme,
     * blank description, start not before end, then no selected member. For example, start 1000
     * and end 1000 fail the time check because the test is >=.
     */
    public void submitTrain() {
        if (StringUtils.isBlank(((TrainCreateContract.View2) view).getTrainTheme())) {
            showToast("培训主题未填写");
        }else if (StringUtils.isBlank(((TrainCreateContract.View2) view).getDescription())) {
            showToast("培训简介未填写");
        }else if (((TrainCreateContract.View2) view).getStartTime() >= ((TrainCreateContract.View2) view).getEndTime()) {
            showToast("培训时间有误");
        }else if (CollectionUtils.isEmpty(((TrainerSelectModel) model).getSelectedMembers())) {
            showToast("培训人未选择");
        }else {
            ((TrainerSelectModel) model).submitTrain(buildParams());
        }

    }

    /**
     * Every value except the trainers entry is a string. Numbers are turned into strings with ""
     * +, so train id 42 becomes "42". last_operator is the logged-in IM user.
     */
    private Map buildParams() {
        Map params = new HashMap();
        params.put("group_id", ((TrainCreateContract.View2) view).getGroupId());
        params.put("id", "" + ((TrainCreateContract.View2) view).getTrainId());
        params.put("theme", ((TrainCreateContract.View2) view).getTrainTheme());
        params.put("description", ((TrainCreateContract.View2) view).getDescription());
        params.put("train_start", "" + ((TrainCreateContract.View2) view).getStartTime());
        params.put("train_end", "" + ((TrainCreateContract.View2) view).getEndTime());
        params.put("last_operator", TIMManager.getInstance().getLoginUser());
        params.put("sync_all", "" + ((TrainCreateContract.View2) view).getSyncAll());
        ArrayList uploadList = new ArrayList();
        if (((TrainerSelectModel) model).getSelectedMembers() != null) {
            for (GroupMemberWrapper wrapper : ((TrainerSelectModel) model).getSelectedMembers()) {
                // Null wrappers and wrappers without member info are skipped, so only full members
                // reach the upload list.
                if (wrapper!=null && wrapper.getMemberInfo()!=null) {
                    TrainerUploadBean uploadBean = new TrainerUploadBean();
                    uploadBean.setWrapper(wrapper);
                    uploadList.add(uploadBean);
                }
            }
        }

        // The whole trainer list is packed into one parameter value by ParamsCodec.
        params.put("trainers", ParamsCodec.encode(uploadList));

        return params;
    }

    /**
     * Runs the base success handling, then shows a toast chosen by isEditing. It then posts
     * TrainChangedEvent to the default EventBus and finishes the activity.
     */
    public void onSaveSuccess(BlankResponse response) {
        super.onSuccess2(response);
        if (((TrainCreateContract.View2) view).isEditing()) {
            showToast("修改成功");
        }else {
            showToast("创建成功");
        }
        EventBus.getDefault().post(new TrainChangedEvent());
        getActivity().finish();
    }

    @Override
    public void onFailure(Throwable throwable) {
        super.onFailure(throwable);
        if (((TrainCreateContract.View2) view).isEditing()) {
            showToast("修改失败");
        }else {
            showToast("创建失败");
        }
    }

    /**
     * Does anything only when the first entry of the model's member list is the group owner. In
     * that case it deselects every other selected member and empties the selected list. It puts
     * the owner back only if it is still selected, then shows that list as the members and the
     * owner alone as the selected list.
     */
    public void keepOwnerOnly() {
        GroupMemberWrapper owner = null;
        if (((TrainerSelectModel) model).getMembers()!=null && ((TrainerSelectModel) model).getMembers().size()>0) {
            owner = ((TrainerSelectModel) model).getMembers().get(0);
        }
        if (owner!=null && owner.getMemberInfo()!=null && TIMGroupMemberRoleType.Owner == owner.getMemberInfo().getRole()) {
            // The cast means the model's selected list must be an ArrayList. It is the model's own
            // list, so the clear and add below change the model's state directly.
            ArrayList<GroupMemberWrapper> selectedMembers = (ArrayList) ((TrainerSelectModel) model).getSelectedMembers();
            if (selectedMembers != null) {
                for (GroupMemberWrapper wrapper : selectedMembers) {
                    if (wrapper!=owner) {
                        ((TrainerSelectModel) model).deselectMember(wrapper);
                    }
                }
                selectedMembers.clear();
                if (owner!=null && owner.isSelected()) {
                    selectedMembers.add(owner);
                }
            }

            ((TrainCreateContract.View2) view).showMembers(selectedMembers);
            ArrayList<GroupMemberWrapper> owners = new ArrayList<>();
            if (owner!=null) {
                owners.add(owner);
                ((TrainCreateContract.View2) view).showSelectedMembers(owners);
            }
        }
    }

    /**
     * Gives the model's full member list to showSelectedMembers.
     */
    public void refreshSelectedTrainers() {
        ((TrainCreateContract.View2) view).showSelectedMembers(((TrainerSelectModel) model).getMembers());
    }


    /**
     * Updates the model first, then refreshes both lists, so the checkbox list and the selected
     * list show the same state.
     */
    public void toggleTrainer(GroupMemberWrapper wrapper) {
        ((TrainerSelectModel) model).toggleMember(wrapper);
        ((TrainCreateContract.View2) view).refreshTrainerList();
        ((TrainCreateContract.View2) view).refreshSelectedList();
    }

    /**
     * Toggles by index into the model, then refreshes both lists the same way as toggleTrainer.
     */
    public void removeTrainerAt(int pos) {
        ((TrainerSelectModel) model).toggleMemberAt(pos);
        ((TrainCreateContract.View2) view).refreshTrainerList();
        ((TrainCreateContract.View2) view).refreshSelectedList();
    }

    @Override
    public void onSubmitFailed(BlankResponse response) {
        // Shows the message from the response when there is one, and the fixed failure toast
        // otherwise.
        if (response!=null && response.getMessage()!=null) {
            ToastUtils.show(getActivity(), response.getMessage());
        }else {
            ToastUtils.show(getActivity(), "创建失败");
        }
    }

    /**
     * Gives the full member list to showSelectedMembers and the selected list to showMembers, the
     * reverse of their names.
     */
    @Override
    public void onSubmitStart() {
        ((TrainCreateContract.View2) view).showSelectedMembers(((TrainerSelectModel) model).getMembers());
        ((TrainCreateContract.View2) view).showMembers(((TrainerSelectModel) model).getSelectedMembers());
    }

    public void setTrainers(List<TrainerBean> trainers) {
        ((TrainerSelectModel) model).setTrainers(trainers);
    }

    @Override
    public void onDetach() {
        // The model is released only if one was injected, and the base detach runs afterward
        // either way.
        if (model!=null) {
            ((TrainerSelectModel) model).release();
        }
        super.onDetach();
    }
}
