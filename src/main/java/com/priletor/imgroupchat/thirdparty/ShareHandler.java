package com.priletor.imgroupchat.thirdparty;

import android.app.Activity;

import com.priletor.basebusiness.domain.thirdparty.MutiShareData;
import com.priletor.basebusiness.domain.thirdparty.ShareCallback;
import com.priletor.basebusiness.domain.thirdparty.ShareData;

import java.lang.ref.WeakReference;

/**
 * Contract for sharing third-party content: a web page, a mini program, plus a multi-image share
 * tied to an Activity.
 */
public interface ShareHandler {
    void share(ShareData data);

    void shareMiniProgram(ShareData data);

    /**
     * The Activity is passed as a weak reference so that the handler never keeps it alive.
     */
    void shareMultiImages(WeakReference<Activity> activityWeakReference, MutiShareData data, ShareCallback callback);
}
