/*
 * Handles a tap on a push notification. It reads the push JSON from the "click_info" extra, parses
 * it into a PushInfo and opens a screen through ARouter. JSON that does not parse opens "/home/".
 * Otherwise the template, "HOME" if empty, is mapped to a route by UrlRouter.getPath. That route
 * gets the query, template, back template ("HOME" if empty), back query and is_from_push set to
 * true. An empty extra is only logged.
 */
package com.calravo.chuchutui.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.router.UrlRouter;
import com.calravo.chuchutui.push.domain.PushInfo;
import com.calravo.chuchutui.utils.JsonUtils;
import com.calravo.core.utils.log.LogUtils;

public class PushClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        // Same key that PushDispatcher uses when it builds the click intent.
        String clickInfo = intent.getStringExtra("click_info");
        if (TextUtils.isEmpty(clickInfo)) {
            // Only logs; no screen is opened for a missing payload.
            LogUtils.info("MiPush.PushClickReceiver", "receiverInfo is null");
        } else {
            // 不为空：解析数据，进行跳转
            PushInfo pushInfo = JsonUtils.fromJson(clickInfo, PushInfo.class);
            if (pushInfo == null) {
                // 选择跳转到首页
                LogUtils.info("MiPush.PushClickReceiver", "pushInfo is null,json parse error");
                ARouter.getInstance().build("/home/").navigation();
            } else {
                // 如果template为空，默认HOME
                String template = pushInfo.getTemplate();
                if (TextUtils.isEmpty(template)) {
                    template = "HOME";
                }
                // query and backQuery are passed as they are and may be null.
                String query = pushInfo.getQuery();
                String backTemplate = pushInfo.getBackTemplate();
                backTemplate = TextUtils.isEmpty(backTemplate) ? "HOME" : backTemplate;
                String backQuery = pushInfo.getBackQuery();
                String routePath = UrlRouter.getPath(template);
                // For example, {"template":""} opens the route for "HOME" with template and
                // back_template set to "HOME" and a null query.
                ARouter.getInstance().build(routePath)
                        .withString("query", query)
                        .withString("template", template)
                        .withString("back_template", backTemplate)
                        .withString("back_query", backQuery)
                        .withBoolean("is_from_push", true)
                        .navigation();
            }
        }
    }

}
