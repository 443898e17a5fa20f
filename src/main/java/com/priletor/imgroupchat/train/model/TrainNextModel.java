/*
 * Picks the next training for the user to see and tracks how often each one has been shown. Group
 * ids come either from the IM SDK's joined-group list or from the caller, and are sent to the
 * server asking for a single row. The callback hears onTrainReady for each row, then onTrainShown
 * or onNoTrain. Show counts live as a JSON list under the preference key im_next_train:
 * getShowTime reads it to decide whether a train may appear again, and recordShowTime updates it
 * after a train is shown. requestClient and cache must be injected before any request.
 */
package com.priletor.imgroupchat.train.model;

import com.priletor.basebusiness.api.ApiSigner;
import com.priletor.basebusiness.util.ParamsCodec;
import com.priletor.core.network.client.ApiClient;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.imgroupchat.http.repository.IMApiService;
import com.priletor.imgroupchat.http.repository.ServerConfig;
import com.priletor.imgroupchat.utils.DateUtils;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.strings.StringUtils;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TrainNextModel {
    /**
     * Written directly by the members injector, which is why it is package-private.
     */
    ApiClient requestClient;
    private Disposable disposable;
    PreferenceStore cache;
    /**
     * Set to the id of the last train returned through loadNextTrain; getLastGroupIds returns it.
     */
    private String groupIds;

    public interface TrainNextCallback {
        void onTrainReady(TrainItemBean train);

        void onTrainShown(TrainItemBean train);

        void onNoTrain();
    }

    /**
     * Any IM error ends in onNoTrain, while an empty group list makes no request and fires no
     * callback.
     */
    public void loadGroupList(final TrainNextCallback callback) {
        TIMValueCallBack<List<TIMGroupBaseInfo>> listener = new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.error("get group code = " + code + "  desc " + desc);
                if (callback != null) {
                    callback.onNoTrain();
                }
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> timGroupBaseInfoList) {
                onGroupListLoaded(timGroupBaseInfoList);
            }

            private void onGroupListLoaded(List<TIMGroupBaseInfo> timGroupBaseInfoList) {
                LogUtils.debug("get group success = " + timGroupBaseInfoList);
                if (!CollectionUtils.isEmpty(timGroupBaseInfoList)) {
                    String groupList = "";
                    for (TIMGroupBaseInfo group : timGroupBaseInfoList) {
                        // Each id gets a trailing comma, so groups "a" and "b" give "a,b,", and
                        // the server receives that string as is.
                        groupList += "" + group.getGroupId() + ",";
                    }
                    if (!StringUtils.isBlank(groupList)) {
                        requestNextTrain(false, groupList, callback);
                    }
                }
            }
        };
        TIMGroupManagerExt.getInstance().getGroupList(listener);
    }

    /**
     * Blank ids make no request and fire no callback; otherwise each returned train's id is
     * recorded for getLastGroupIds.
     */
    public void loadNextTrain(String groupIds, TrainNextCallback callback) {
        if (!StringUtils.isBlank(groupIds)) {
            requestNextTrain(true, groupIds, callback);
        }
    }

    /**
     * updateRecordGroup decides whether each non-null train's id is stored in groupIds.
     */
    private void requestNextTrain(final boolean updateRecordGroup, String groupIds, final TrainNextCallback callback) {
        Map<String, String> params = buildNextParams(groupIds);
        disposable = requestClient.createService(ServerConfig.IM_SERVICE, IMApiService.class)
                .trainNext(ApiSigner.buildCommonParams(params), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TrainListResponse>() {
                    @Override
                    public void accept(TrainListResponse trainListResponse) throws Exception {
                        onNextTrainLoaded(trainListResponse);
                    }

                    void onNextTrainLoaded(TrainListResponse response) throws Exception {
                        // A missing, failed or empty response, or one without rows, ends in
                        // onNoTrain.
                        if (response != null && response.isSuccess() && response.hasData() && response.getData().getRows() != null) {
                            for (TrainItemBean train : response.getData().getRows()) {
                                // A null row stops the scan with onNoTrain, after any earlier rows
                                // have already been reported ready.
                                if (train != null && callback != null) {
                                    if (updateRecordGroup) {
                                        TrainNextModel.this.groupIds = "" + train.getId();
                                    }
                                    callback.onTrainReady(train);
                                } else if (callback != null) {
                                    callback.onNoTrain();
                                    return;
                                }
                                int visibleTime = getShowTime(train);
                                // && binds before ||, so a train is shown when it has no record,
                                // or when it was shown once and its status is 1. For example, a
                                // train shown once with status 2, or one shown twice, is skipped
                                // and the scan moves on.
                                if (visibleTime == 0 || visibleTime == 1 && train.getStatus() == 1) {
                                    if (callback != null) {
                                        callback.onTrainShown(train);
                                        // Recording happens only when a callback exists, so the
                                        // count grows only for trains handed to a callback.
                                        recordShowTime(train, visibleTime);
                                    }
                                    return;
                                }
                            }
                            // Reached when every row was skipped for its show count.
                            if (callback != null) {
                                callback.onNoTrain();
                            }
                        } else {
                            if (callback != null) {
                                callback.onNoTrain();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onNextTrainError(throwable);
                    }

                    void onNextTrainError(Throwable throwable) throws Exception {
                        if (callback != null) {
                            callback.onNoTrain();
                        }
                    }
                });
    }

    Map<String, String> buildNextParams(String groupIds) {
        Map<String, String> params = new HashMap<>();
        params.put("group_ids", groupIds);
        params.put("page_num", "1");
        // Page 1 with size 1 asks for just one candidate train.
        params.put("page_size", "1");
        return params;
    }

    // Returns how often the given train was already shown, 0 if there is no record of it.
    int getShowTime(TrainItemBean train) {
        String trainDetail = cache.getString("im_next_train", "");
        if (StringUtils.isBlank(trainDetail)) {
            return 0;
        }
        List<TrainShowBean> trainShowInfo = ParamsCodec.parseList(trainDetail, TrainShowBean.class);
        if (trainShowInfo != null) {
            for (TrainShowBean showInfo : trainShowInfo) {
                if (showInfo.getStartTime() > 0
                        && !DateUtils.formatDay(System.currentTimeMillis()).equals(DateUtils.formatDay(1000l * showInfo.getStartTime()))) {
                    cache.putString("im_next_train", ParamsCodec.toJson(trainShowInfo));
                }
                // The first entry with the same train id decides the count.
                if (showInfo.getTrainId() == train.getId()) {
                    return showInfo.getShowTime();
                }
            }
        }
        return 0;
    }

    /**
     * visibleTime is only used for a train with no entry yet.
     */
    void recordShowTime(TrainItemBean train, int visibleTime) {
        String trainDetail = cache.getString("im_next_train", "");
        List<TrainShowBean> trainShowInfo = null;
        if (!StringUtils.isBlank(trainDetail)) {
            trainShowInfo = ParamsCodec.parseList(trainDetail, TrainShowBean.class);
        }
        if (trainShowInfo == null) {
            trainShowInfo = new ArrayList<>();
        }
        boolean hasInfo = false;
        for (TrainShowBean showInfo : trainShowInfo) {
            if (showInfo.getTrainId() == train.getId()) {
                hasInfo = true;
                // An existing entry gains one show, whatever visibleTime was.
                showInfo.setShowTime(showInfo.getShowTime() + 1);
                break;
            }
        }
        if (!hasInfo) {
            TrainShowBean showInfo = new TrainShowBean();
            showInfo.setTrainId(train.getId());
            // A new entry starts at visibleTime plus one, so a first show stores 1. Its start time
            // is copied from the train for the day check in getShowTime.
            showInfo.setShowTime(visibleTime + 1);
            showInfo.setStartTime(train.getTrainStart());
            trainShowInfo.add(showInfo);
        }
        // The whole list is written back as JSON, replacing the previous value under the key.
        cache.putString("im_next_train", ParamsCodec.toJson(trainShowInfo));
    }

    public String getLastGroupIds() {
        return groupIds;
    }

    /**
     * Only the latest request's subscription is disposed; callbacks passed to earlier calls are
     * left as they are.
     */
    public void release() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
