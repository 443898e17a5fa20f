/*
 * Callback pair for a sign-in status request: one method receives the response, the other the
 * thrown error.
 */
package com.priletor.imgroupchat.train.presenter;

import com.priletor.imgroupchat.train.model.TrainSignStatusResponse;

public interface TrainSignStatusCallback {

    void onSignStatusSuccess(TrainSignStatusResponse response);

    void onSignStatusError(Throwable error);
}
