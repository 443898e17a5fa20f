/*
 * Hides the soft keyboard before an Activity exits. It uses the focused view's window token, or
 * the decor view's token when nothing has focus, because hideSoftInputFromWindow needs a token
 * from this window.
 */
package com.calravo.core.swipeback;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 滑动返回工具
 */
public class SwipeBackUtils {

    /**
     * 退出Activity前的准备: 收起软键盘
     */
    public static void prepareExit(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
