package com.priletor.imgroupchat.thirdparty;

import android.app.Activity;

import com.priletor.basebusiness.domain.thirdparty.MutiShareData;
import com.priletor.basebusiness.domain.thirdparty.ShareCallback;
import com.priletor.basebusiness.domain.thirdparty.ShareData;

import java.lang.ref.WeakReference;

/**
 * Contract for sharing third-party content, both directly and asynchronously, plus a multi-item
 * share tied to an Activity.
 */
public interface ShareHandler {
    void share(ShareData data);

    void shareAsync(ShareData data);

    /**
     * The Activity is passed as a weak reference so that the handler never keeps it alive.
     */
    void share(WeakReference<Activity> activityWeakReference, MutiShareData data, ShareCallback callback);
}
