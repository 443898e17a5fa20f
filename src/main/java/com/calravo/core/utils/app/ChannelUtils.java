/*
 * Returns the channel that WalleChannelReader reads from the installed package. If StringUtils
 * reports that value empty, a fixed default channel name is returned instead.
 */
package com.calravo.core.utils.app;

import android.content.Context;

import com.calravo.core.utils.strings.StringUtils;
import com.meituan.android.walle.WalleChannelReader;

public class ChannelUtils {

    /**
     * 获取渠道号
     *
     * @return String
     */
    public static String getChannel(Context context) {
        String channel = WalleChannelReader.getChannel(context);
        if (StringUtils.isEmpty(channel)) {
            channel = "QD_yyb";
        }
        return channel;
    }
}
