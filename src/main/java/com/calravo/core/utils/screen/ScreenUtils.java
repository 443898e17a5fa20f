/*
 * Screen helpers built on PowerManager: a check of whether the device is interactive, and a short
 * forced wake.
 */
package com.calravo.core.utils.screen;

import android.content.Context;
import android.os.PowerManager;

public class ScreenUtils {

    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isInteractive();
    }

    /**
     * 点亮屏幕3秒
     */
    @SuppressWarnings("deprecation")
    public static void wakeUpScreen(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm == null) {
            return;
        }
        PowerManager.WakeLock wakeLock = pm.newWakeLock(
                PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "calravo:wakeup");
        // The timed acquire releases the lock by itself after 3000 ms, which is why no release
        // call follows.
        wakeLock.acquire(3000);
    }
}
