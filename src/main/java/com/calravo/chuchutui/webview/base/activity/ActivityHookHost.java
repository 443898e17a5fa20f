/*
 * Implemented by the Application to supply the shared ActivityHook and to learn which activity is
 * resumed, or null after a pause.
 */
package com.calravo.chuchutui.webview.base.activity;

import android.app.Activity;

public interface ActivityHookHost {

    ActivityHook getActivityHook();
    void attachActivity(Activity activity);
}
