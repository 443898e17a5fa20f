/*
 * Declares the calls the training-list presenter makes on its screen: remove an entry, replace or
 * append the shown entries, reach the footer, read the group id and hide loading. ListCallback
 * declares the hooks for load, refresh, load-error and delete outcomes. View adds nothing to
 * View2, so both accept the same calls.
 */
package com.priletor.imgroupchat.train.presenter;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.MvpContract;
import com.priletor.core.widget.recyclerview.footerview.FooterView;
import com.priletor.imgroupchat.train.model.TrainItemBean;
import com.priletor.imgroupchat.train.model.TrainListResponse;

import java.util.List;

public class TrainListContract {
    public interface View2 extends MvpContract.ContractView {
        void removeTrain(TrainItemBean trainItemBean);
        void showTrains(List<TrainItemBean> trains);
        void appendTrains(List<TrainItemBean> trains);
        FooterView getFooterView();
        String getGroupId();
        void hideLoading();
    }
    /** The list screen as the presenter sees it. */
    public interface View extends View2 {
    }

    public interface ListCallback extends MvpContract.RequestView<TrainListResponse> {
        void onSuccess2(TrainListResponse response);
        void onRefreshSuccess(TrainListResponse response);
        void onLoadError(Throwable throwable);
        void onDeleteError(Throwable throwable, BlankResponse response);
        /**
         * Passes both the server response and the entry that was deleted.
         */
        void onDeleteSuccess(BlankResponse response, TrainItemBean trainItemBean);
    }
}
