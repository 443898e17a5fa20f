/*
 * ShareHandler that builds a fresh helper for each request. Single and mini-program shares go to a
 * new WeChatShareHelper built on the stored context. Multi-image shares go to a new
 * MultiShareHelper with loading on.
 */
package com.calravo.chuchutui.thirdpart;

import android.app.Activity;
import android.content.Context;

import com.priletor.basebusiness.domain.thirdparty.MutiShareData;
import com.priletor.basebusiness.domain.thirdparty.ShareCallback;
import com.priletor.basebusiness.domain.thirdparty.ShareData;
import com.priletor.imgroupchat.thirdparty.ShareHandler;

import java.lang.ref.WeakReference;

public class ThirdPartyShareImpl implements ShareHandler {

    Context context;

    public ThirdPartyShareImpl(Context context) {
        this.context = context;
    }

    @Override
    public void shareMiniProgram(ShareData shareData) {
        WeChatShareHelper shareHelper = new WeChatShareHelper(context);
        shareHelper.shareMiniProgram(shareData);
    }

    @Override
    public void share(ShareData shareData) {
        WeChatShareHelper shareHelper = new WeChatShareHelper(context);
        shareHelper.share(shareData);
    }

    @Override
    public void shareMultiImages(WeakReference<Activity> activity, MutiShareData shareData, ShareCallback callback) {
        // A null reference, or one whose referent was cleared, gives the helper a null context,
        // which then falls back to the application context.
        MultiShareHelper multiShareHelper = new MultiShareHelper(activity == null ? null : activity.get(), true);
        // initLoading resets the static savedCount before share starts counting saves for this
        // request.
        multiShareHelper.initLoading();
        multiShareHelper.setCallback(callback);
        multiShareHelper.share(shareData);
    }
}
