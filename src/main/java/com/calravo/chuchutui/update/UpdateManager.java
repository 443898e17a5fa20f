/*
 * Static entry point for update checks. checkUpdate sets the skip flag in UpdatePrefs and then
 * either reports no network or calls fetchUpdate. fetchUpdate builds signed parameters, runs
 * updateApp on an IO thread and handles the reply on the main thread. A reply with code 0 and
 * hasUpdate opens the dialog if UpdatePrefs allows it, notifies the listener and stores true in
 * AppPrefs. Code 0 without an update calls onNoUpdate and stores false. A null reply or a stream
 * error calls onError.
 */
package com.calravo.chuchutui.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.priletor.basebusiness.api.ApiSigner;
import com.calravo.chuchutui.HttpManager;
import com.calravo.chuchutui.business.repository.IApiService;
import com.calravo.chuchutui.config.AppPrefs;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.net.NetworkUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:升级管理类只负责 提供公共的升级接口
 * <p>
 * 1、根据请求获取视图并且显示出来
 * </p>
 * <p>
 * 2、提供升级状态的监听器
 * </p>
 * <p>
 * 3、记录与升级相关的持久信息
 * </p>
 */
public class UpdateManager {
    /**
     * A single static listener is shared by all checks, and every notification is null-guarded.
     */
    private static UpdateCallback listener = null;

    public static void checkUpdate(final Context context) {
        // Set before the connectivity test, so it is set even when the device is offline.
        setSkipCheck(true);
        if ((NetworkUtils.isConnected(context))) {
            fetchUpdate(context);
        } else {
            if (listener != null) {
                listener.onNetworkUnavailable();
            }
        }
    }

    private static void fetchUpdate(final Context context) {
        final IApiService service = HttpManager.getInstance().getRequestService().create("https://ads-api.example/", IApiService.class);
        Map<String, String> params = new HashMap<>();
        params.put("app_partner_name", "sampleshop");
        params.put("app_partner_id", "18");
        // The signed common parameters are derived from the business parameters, and both maps go
        // to updateApp.
        Map<String, String> commonParams = ApiSigner.buildCommonParams(params);
        // Observing on the main thread lets handleResponse start an activity and call the listener
        // on the UI thread.
        service.updateApp(commonParams, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UpdateVersionResponse>() {
                    @Override
                    public void accept(UpdateVersionResponse t) throws Exception {
                        handleResponse(t);
                    }

                    private void handleResponse(final UpdateVersionResponse response) {
                        if (response == null) {
                            if (listener != null) {
                                listener.onError();
                            }
                            return;
                        }

                        LogUtils.debug(response.toString());
                        // A non-zero code calls no listener method and leaves the AppPrefs flag
                        // unchanged.
                        if (response.getCode() == 0) {

                            if (response.getData() != null && response.getData().getUpgradeInfo() != null
                                    && response.getData().getUpgradeInfo().isHasUpdate()) {

                                // Only the dialog depends on this check; the listener call and the
                                // AppPrefs flag happen either way.
                                if (shouldShowUpdate()) {
                                    showUpdateDialog(context, response);
                                }

                                if (listener != null) {
                                    listener.onUpdateAvailable(response);
                                }
                                AppPrefs.setHasVersionUpdate(context, true);
                            } else {
                                if (listener != null) {
                                    listener.onNoUpdate(response);
                                }
                                AppPrefs.setHasVersionUpdate(context, false);
                            }

                        }

                    }
                }, new Consumer<Throwable>() {
                    // The error path leaves the stored update flag as it was.
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (listener != null) {
                            listener.onError();
                        }
                    }
                });
    }

    public static void ignoreUpdate(Context context, UpdateVersionResponse response) {
        // Stores the offered build's file MD5 as ignored. It needs the response's data and upgrade
        // info to be non-null, which UpdateDialogActivity checks in onCreate.
        UpdatePrefs.saveIgnoredUpdate(context, response.getData().getUpgradeInfo().getFileMd5());
    }

    public static void showUpdateDialog(Context context, UpdateVersionResponse obj) {

        Intent intent = new Intent();
        intent.setClass(context, UpdateDialogActivity.class);
        intent.putExtra("update_data", obj);
        // NEW_TASK lets the dialog start even when the context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The transition override applies only when the caller is an Activity.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(-1, -1);
        }
        context.startActivity(intent);
    }

    public static boolean shouldShowUpdate() {
        return UpdatePrefs.isShowUpdate();
    }

    public static void setSkipCheck(boolean flag) {
        UpdatePrefs.setForceFlag(flag);
    }

}
