/*
 * Wraps two View calls that changed at API 16, a Runnable posted for the next frame and a
 * background drawable, and chooses between them by the running SDK level.
 */
package com.calravo.core.pulltorefresh.library.internal;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public class ViewUtils {

    public static void postOnNextFrame(View view, Runnable runnable) {
        // From API 16 the runnable runs with the next animation frame instead of after a fixed
        // delay.
        if (Build.VERSION.SDK_INT >= 16) {
            Api16.postOnAnimation(view, runnable);
        } else {
            // About a single frame at 60 FPS
            view.postDelayed(runnable, 16l);
        }
    }

    public static void setBackgroundCompat(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= 16) {
            Api16.setBackground(view, drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * API 16 methods are called only from this nested class, which is reached only after the SDK
     * check passes.
     */
    @TargetApi(16)
    static class Api16 {

        public static void postOnAnimation(View view, Runnable runnable) {
            view.postOnAnimation(runnable);
        }

        public static void setBackground(View view, Drawable drawable) {
            view.setBackground(drawable);
        }

    }

}
