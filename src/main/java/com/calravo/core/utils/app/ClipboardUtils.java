/*
 * Copies text to the system clipboard, doing nothing when the context is null, the clipboard
 * service is unavailable or the SDK is below Honeycomb.
 */
package com.calravo.core.utils.app;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

public class ClipboardUtils {
    public static ClipboardManager getClipboardManager(Context context) {
        return (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
    }
    public static void copyText(Context context, String text) {
        // The service is looked up again for the call below rather than reused from this check.
        if (context != null && getClipboardManager(context) != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getClipboardManager(context).setText(text);
        }
    }
}
