/*
 * Returns the app's distribution channel as Walle reads it from the installed package, and falls
 * back to a fixed default.
 */
package com.priletor.core.utils;

import com.priletor.core.BaseApplication;
import com.calravo.core.utils.strings.StringUtils;
import com.meituan.android.walle.WalleChannelReader;

public class ChannelUtil {
    public static String getChannel() {
        String channel = "QD_yyb";
        // The default is returned before BaseApplication.onCreate sets the context, and also when
        // Walle finds no channel or an empty one.
        if (BaseApplication.getAppContext() != null) {
            String newChannel = WalleChannelReader.getChannel(BaseApplication.getAppContext());
            if (!StringUtils.isEmpty(newChannel)) {
                channel = newChannel;
            }
        }
        return channel;
    }
}
