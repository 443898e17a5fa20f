/*
 * Records a stat event by logging the event id and label, joined by "|", under the tag "stat".
 */
package com.calravo.core.utils.stat;

import com.calravo.core.utils.log.LogUtils;

/**
 * 统计事件 记入日志
 */
public class StatUtils {

    public static void onEvent(String eventId, String label) {
        LogUtils.info("stat", eventId + "|" + label);
    }
}
