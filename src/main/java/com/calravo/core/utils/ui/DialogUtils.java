/*
 * Builds an alert dialog with a title, message, icon and two buttons that share one listener. The
 * Dialog is only created, so the caller must call show().
 */
package com.calravo.core.utils.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

public class DialogUtils {

    /**
     * 带确认、取消按钮的对话框, 两个按钮都回调listener(which 为 BUTTON_POSITIVE / BUTTON_NEGATIVE)
     */
    public static Dialog createDialog(Activity activity, String title, String message, int iconResId,
                                      String positiveText, String negativeText,
                                      DialogInterface.OnClickListener listener) {
        // A single listener serves both buttons, so the listener has to branch on which to tell
        // confirm from cancel.
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setIcon(iconResId)
                .setPositiveButton(positiveText, listener)
                .setNegativeButton(negativeText, listener)
                .create();
    }
}
