/*
 * Receives the outcome of an update check run by UpdateManager: update found, no update, error, or
 * no network.
 */
package com.calravo.chuchutui.update;

/**
 * Description:升级状态接口回调
 */
public interface UpdateCallback {

    void onNoUpdate(UpdateVersionResponse response);

    void onUpdateAvailable(UpdateVersionResponse response);

    void onError();

    void onNetworkUnavailable();

}
