/*
 * Static helpers that build and show a one-button message dialog whose button opens the login
 * screen, returning the shown dialog or null.
 */
package com.calravo.chuchutui.view;

import android.content.Context;
import android.view.View;

import com.priletor.basebusiness.widget.CustomDialog;
import com.calravo.chuchutui.account.activity.LoginActivity;
import com.calravo.core.utils.strings.StringUtils;

/**
 * tip dialog
 */
public class TipDialog extends CustomDialog {
    /**
     * Private, so instances come only from the static methods.
     */
    private TipDialog(Context context) {
        super(context);
    }

    public static TipDialog showTip(final Context context, String message) {
        return showTipWithButton(context, message, "确定");
    }

    /**
     * 定制想要设置的button显示text
     */
    public static TipDialog showTipWithButton(final Context context, String message,
                                              String btText) {
        // Returns null and shows nothing when the context is null or the message or button text is
        // empty.
        if (context == null || StringUtils.isEmpty(message) || StringUtils.isEmpty(btText)) return null;

        final TipDialog tipDialog = new TipDialog(context);
        tipDialog.setMessage(message);
        tipDialog.hideCancelButton();
        // The cancel button is hidden, so this button is the only action, and pressing it starts
        // LoginActivity with the caller's context.
        tipDialog.setCommitButton(btText, new DialogClickListener() {
            @Override
            public void onClick2(View view) {
                LoginActivity.start(context);
            }
        });
        tipDialog.show();

        return tipDialog;
    }
}
