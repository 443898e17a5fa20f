package com.priletor.basebusiness.util;

/**
 * 用来控制是否在一段时间连续触发{@link android.view.View.OnClickListener}
 */

public class ClickThrottle {
    // 上一次点击时间
    private static long lastClickTime;

    /**判断{@link android.view.View.OnClickListener#onClick(android.view.View)}是否被连续触发
     * 如果需要限制连续触发在一段时间内只能执行一次，每次业务代码前添加代码
     * if (ClickThrottle.isThrottled(1000)) {
     *     return;
     * }
     * @param timeDelta 间隔时间，单位ms
     * @return true:timeDelta内多次触发
     * false:时间间隔不小于timeDelta或者第一次触发
     */
    public synchronized static boolean isThrottled(long timeDelta) {
        // Wall-clock time, so a backwards clock change can make the difference negative and count
        // as throttled.
        long currentTime = System.currentTimeMillis();
        // Example with timeDelta 1000: a click at 0 is let through and recorded, and a click at
        // 600 is throttled. A throttled click is not recorded, so the next click at 1000 is let
        // through.
        boolean throttled = currentTime - lastClickTime < timeDelta;
        if (!throttled) {
            lastClickTime = currentTime;
        }
        return throttled;
    }
}
