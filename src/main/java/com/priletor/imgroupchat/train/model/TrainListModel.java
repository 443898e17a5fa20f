/*
 * Fetches trains for a set of chat groups page by page and deletes single trains, reporting
 * results to the callback held by the base presenter. Each list response is kept in
 * trainListResponse. A later call with firstPage false builds its query from that response's
 * next-page query, so a first-page load must come before any further page. Both requests go
 * through the base class's toSubscribe and store their subscription in the shared disposable
 * field. release disposes that subscription and clears the callback, after which late results are
 * dropped by the null checks.
 */
package com.priletor.imgroupchat.train.model;

import com.priletor.basebusiness.api.ApiSigner;
import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.RequestPresenter;
import com.priletor.imgroupchat.http.repository.IMApiService;
import com.priletor.imgroupchat.http.repository.ServerConfig;
import com.priletor.imgroupchat.train.presenter.TrainListContract;
import com.tencent.imsdk.TIMManager;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class TrainListModel extends RequestPresenter<TrainListContract.ListCallback, TrainListResponse> {
    /**
     * Holds the subscription of the most recent list or delete request; each new request
     * overwrites it.
     */
    Disposable disposable;
    boolean firstPage = true;
    /**
     * Last list response received; its data decides hasNextPage2 and its next query feeds the
     * following page request.
     */
    TrainListResponse trainListResponse = new TrainListResponse();

    /**
     * groupList is only read for a first page; curPage picks the refresh callbacks, while
     * firstPage picks how the query is built.
     */
    public void loadTrainList(String groupList, final boolean curPage, boolean firstPage) {
        // Must be stored before building params, since buildTrainListParams reads the field rather
        // than the argument.
        this.firstPage = firstPage;
        Map<String, String> params = buildTrainListParams(groupList);
        disposable = toSubscribe(getService(IMApiService.class).getTrainList(ApiSigner.buildCommonParams(params), params), new Consumer<TrainListResponse>() {
            @Override
            public void accept(TrainListResponse response) throws Exception {
                onTrainListLoaded(response);
            }

            void onTrainListLoaded(TrainListResponse response) throws Exception {
                // Stored before notifying, so a page request made from inside the callback already
                // sees this response.
                trainListResponse = response;
                if (mModelCallback != null) {
                    // A next page is appended, a first page replaces the list.
                    if (curPage) {
                        mModelCallback.onRefreshSuccess(response);
                    } else {
                        mModelCallback.onSuccess2(response);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                onTrainListFailed(throwable);
            }

            void onTrainListFailed(Throwable throwable) throws Exception {
                // As on the success path, an error arriving after release skips notification.
                if (mModelCallback != null) {
                    if (curPage) {
                        mModelCallback.onLoadError(throwable);
                    } else {
                        mModelCallback.onFailure(throwable);
                    }
                }
            }
        });
    }

    /**
     * With firstPage true and groupList "g1,g2," the result is group_ids "g1,g2," and page_num
     * "1". Otherwise the previous response's next query is reused, and with no next page the
     * result is null.
     */
    Map<String, String> buildTrainListParams(String groupList) {
        Map<String, String> params = null;
        if (firstPage) {
            params = new HashMap<>();
            params.put("group_ids", groupList);
            params.put("page_num", "1");
        } else if (hasNextPage2()) {
            params = trainListResponse.getNextQuery();
        }
        return params;
    }

    /**
     * False until a response with data has arrived, then mirrors that data's next-page flag.
     */
    public boolean hasNextPage2() {
        if (trainListResponse != null && trainListResponse.getData() != null) {
            return trainListResponse.getData().hasNextPage();
        }
        return false;
    }

    public void deleteTrain(final TrainItemBean item) {
        Map<String, String> params = buildDeleteParams(item.getId());
        disposable = toSubscribe(getService(IMApiService.class).delTrain(ApiSigner.buildCommonParams(params), params), new Consumer<BlankResponse>() {
            @Override
            public void accept(BlankResponse response) throws Exception {
                onDeleteResponse(response);
            }

            void onDeleteResponse(BlankResponse response) throws Exception {
                if (mModelCallback != null) {
                    // A delivered response can still report failure; that case passes a null
                    // throwable and the response, while a transport failure passes the throwable
                    // and a null response.
                    if (response.isSuccess()) {
                        mModelCallback.onDeleteSuccess(response, item);
                    } else {
                        mModelCallback.onDeleteError(null, response);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                onDeleteFailure(throwable);
            }

            void onDeleteFailure(Throwable throwable) throws Exception {
                if (mModelCallback != null) {
                    mModelCallback.onDeleteError(throwable, null);
                }
            }
        });
    }

    Map<String, String> buildDeleteParams(long trainId) {
        Map<String, String> params = new HashMap<>();
        // The numeric id is sent as its decimal text, for example 42 becomes "42", and the
        // logged-in IM user is sent as the last operator.
        params.put("id", "" + trainId);
        String loginUser = TIMManager.getInstance().getLoginUser();
        params.put("last_operator", loginUser);
        return params;
    }

    public void release() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Clearing the callback makes any result still in flight skip notification.
        mModelCallback = null;
    }

    @Override
    public io.reactivex.Observable createObservable() {
        return null;
    }

    @Override
    public String getServiceName() {
        return ServerConfig.IM_SERVICE;
    }
}
