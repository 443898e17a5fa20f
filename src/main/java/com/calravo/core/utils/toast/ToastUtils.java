/*
 * Shows toasts through many alias methods that all end in the private show(context, msg,
 * duration). The String versions differ only in length: short or long. The resource-id versions
 * look up the string first. The final step ignores a null context or an empty message and builds
 * the toast with the application context.
 */
package com.calravo.core.utils.toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, String msg) {
        showShort(context, msg);
    }

    public static void showToast(Context context, String msg) {
        showShort(context, msg);
    }

    public static void showText(Context context, String msg) {
        showShort(context, msg);
    }

    public static void showTextToast(Context context, String msg) {
        showShort(context, msg);
    }

    public static void showMessage(Context context, String msg) {
        showShort(context, msg);
    }

    public static void showMessageRes(Context context, int resId) {
        showShort(context, resId);
    }

    public static void showShort(Context context, String msg) {
        // The three-argument show is a different overload from the public show(Context, String),
        // so this call does not loop.
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void showLongToast(Context context, String msg) {
        showLong(context, msg);
    }

    public static void show(Context context, int resId) {
        showShort(context, resId);
    }

    public static void showToast(Context context, int resId) {
        showShort(context, resId);
    }

    public static void showText(Context context, int resId) {
        showShort(context, resId);
    }

    public static void showShort(Context context, int resId) {
        // The null check must come before getString, which would otherwise be called on null.
        if (context != null) {
            showShort(context, context.getString(resId));
        }
    }

    public static void showLong(Context context, int resId) {
        if (context != null) {
            showLong(context, context.getString(resId));
        }
    }

    private static void show(Context context, String msg, int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // Using the application context means the toast does not hold a reference to the context
        // that was passed in, for example an Activity.
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }
}
