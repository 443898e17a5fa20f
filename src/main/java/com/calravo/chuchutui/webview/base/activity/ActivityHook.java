/*
 * Contract a page uses to report resume, pause and restart, incoming intents and tracking events;
 * BaseCoreActivity gets one from an ActivityHookHost Application and calls it with a null
 * fragment.
 */
package com.calravo.chuchutui.webview.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

public interface ActivityHook {

    void onPageResume(Activity activity, Fragment fragment);

    void onCreateIntent(Intent intent);

    void onPageRestart(BaseCoreActivity baseCoreActivity, Fragment fragment);

    void trackEvent(Object... params);

    void onPagePause(Activity activity, Fragment fragment);

    void onNewIntent(Intent intent);
}
