/*
 * Presenter for the training list: it asks TrainListModel to load, page or delete trainings and
 * turns each result into view calls. Loads and deletes pair notifyResume before the request with
 * notifyPause after the result, while paging drives the footer's load state. A response without
 * data is handled as a failure. onDetach releases the model before the base detach.
 */
package com.priletor.imgroupchat.train.presenter;

import android.view.View;

import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.domain.base.IResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.basebusiness.widget.CustomDialog;
import com.priletor.imgroupchat.train.model.TrainItemBean;
import com.priletor.imgroupchat.train.model.TrainListModel;
import com.priletor.imgroupchat.train.model.TrainListResponse;
import com.calravo.core.utils.strings.StringUtils;
import com.calravo.core.utils.toast.ToastUtils;

public class TrainListPresenter extends BasePresenter<TrainListContract.View, TrainListModel, TrainListResponse> implements TrainListContract.ListCallback {

    /**
     * Both success entry points cast the response and pass it to showTrainList, so a first-page
     * result is handled the same either way.
     */
    @Override
    public void onSuccess2(TrainListResponse response) {
        showTrainList((TrainListResponse) response);
    }

    public void onSuccess(IResponse response) {
        showTrainList((TrainListResponse) response);
    }

    /**
     * 加载培训信息列表
     */
    public void loadTrains(String trainerId) {
        ((TrainListContract.View) view).notifyResume();
        ((TrainListModel) model).loadTrainList(trainerId, false, true);
    }

    /**
     * With no next page, the footer shows its end state and nothing is requested; otherwise the
     * footer shows loading and the next page is fetched. Without a footer view, no further page is
     * requested.
     */
    public void loadMoreTrains(String trainerId) {
        if (!((TrainListModel) model).hasNextPage2()) {
            if (((TrainListContract.View) view).getFooterView() != null) ((TrainListContract.View) view).getFooterView().setLoadState(false, true);
        } else if (((TrainListContract.View) view).getFooterView() != null) {
            ((TrainListContract.View) view).getFooterView().setLoadState(true, false);
            ((TrainListModel) model).loadTrainList(trainerId, true, false);
        }
    }

    /**
     * Runs the base success handling first, then ends the busy state; a null response or null data
     * is routed to onFailure with a null error.
     */
    public void showTrainList(TrainListResponse response) {
        super.onSuccess2(response);
        ((TrainListContract.View) view).notifyPause();
        if (response != null && response.getData() != null) {
            ((TrainListContract.View) view).showTrains(response.getData().getRows());
        } else {
            onFailure(null);
        }
    }

    /**
     * Runs the base failure handling, then ends the busy state and hides loading so the screen is
     * not left waiting.
     */
    @Override
    public void onFailure(Throwable e) {
        super.onFailure(e);
        ((TrainListContract.View) view).notifyPause();
        ((TrainListContract.View) view).hideLoading();
    }

    /**
     * Handles a next-page result: the footer is reset before rows are appended, and missing data
     * goes to onLoadError like an error.
     */
    @Override
    public void onRefreshSuccess(TrainListResponse response) {
        if (((TrainListContract.View) view).getFooterView() != null) ((TrainListContract.View) view).getFooterView().setLoadState(false, false);
        if (response != null && response.getData() != null) {
            ((TrainListContract.View) view).appendTrains(response.getData().getRows());
        } else {
            onLoadError(null);
        }
    }

    @Override
    public void onLoadError(Throwable e) {
        // Resets the footer so paging can be tried again; the toast text is fixed.
        if (((TrainListContract.View) view).getFooterView() != null) ((TrainListContract.View) view).getFooterView().setLoadState(false, false);
        showToast("获取培训信息失败 ");
    }

    /**
     * Ends the busy state, confirms with a toast and removes the deleted item from the view's
     * list.
     */
    @Override
    public void onDeleteSuccess(BlankResponse result, TrainItemBean deleteTrain) {
        ((TrainListContract.View) view).notifyPause();
        ToastUtils.show(getActivity(), "删除成功");
        ((TrainListContract.View) view).removeTrain(deleteTrain);
    }

    @Override
    public void onDeleteError(Throwable error, BlankResponse response) {
        ((TrainListContract.View) view).notifyPause();
        // Shows the server's message when it has one, otherwise the fixed failure text; a null
        // response counts as having none.
        if (response == null || StringUtils.isBlank(response.getMessage())) {
            ToastUtils.show(getActivity(), "删除失败");
        } else {
            ToastUtils.show(getActivity(), response.getMessage());
        }
    }

    public String getGroupId() {
        return ((TrainListContract.View) view).getGroupId();
    }

    /**
     * Nothing is deleted until the user confirms; the confirm button starts the busy state and
     * asks the model to delete that training.
     */
    public void confirmDelete(final TrainItemBean train) {
        CustomDialog dialog = new CustomDialog(getActivity());
        dialog.setMessage("确定删除这条培训信息吗？");
        dialog.setCommitButton("确定", new CustomDialog.DialogClickListener() {
            @Override
            public void onClick2(View v) {
                ((TrainListContract.View) TrainListPresenter.this.view).notifyResume();
                ((TrainListModel) TrainListPresenter.this.model).deleteTrain(train);
            }
        });
        dialog.show();
    }

    /**
     * Releases the model while the presenter is still attached, then lets the base class detach; a
     * null model is skipped.
     */
    @Override
    public void onDetach() {
        if (model != null) {
            ((TrainListModel)model).release();
        }
        super.onDetach();
    }
}
