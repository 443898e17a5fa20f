/*
 * Routes a message opened from a WeChat mini program back into the app. extInfo is JSON whose type
 * field picks the target and whose query field is a second JSON string, parsed into the matching
 * payload. Each route records a statistics event and sends a user who is not logged in to
 * LoginActivity.
 */
package com.calravo.chuchutui.wxapi.business;

import android.content.Context;

import com.priletor.basebusiness.statistic.StatisticManager;
import com.priletor.basebusiness.statistic.model.StatisticTrack;
import com.priletor.imgroupchat.thirdparty.model.TrainShareMinpBean;
import com.calravo.chuchutui.account.activity.LoginActivity;
import com.calravo.chuchutui.account.session.UserSession;
import com.calravo.chuchutui.im.messagecenter.fragment.view.MessageCenterFragment;
import com.calravo.chuchutui.thirdpart.WXMinipCallBackBean;
import com.calravo.chuchutui.thirdpart.model.AFPMinpCallbackBean;
import com.calravo.chuchutui.utils.JsonUtils;
import com.calravo.chuchutui.webview.activity.WebViewActivity;
import com.calravo.core.utils.strings.StringUtils;

public class OnReqHanlder {

    public void handleReq(Context context, String extInfo) {
        WXMinipCallBackBean baseBean = JsonUtils.fromJson(extInfo, WXMinipCallBackBean.class);
        if (baseBean != null) {
            // Type 1 opens the train share flow and type 2 the AFP link. Any other type, or an
            // extInfo that parses to null, does nothing.
            if (baseBean.getType() == 1) {
                trainMinpCallback(context, JsonUtils.fromJson(baseBean.getQuery(), TrainShareMinpBean.class));
            } else if (baseBean.getType() == 2) {
                afpMinpCallback(context, JsonUtils.fromJson(baseBean.getQuery(), AFPMinpCallbackBean.class));
            }
        }
    }

    private void trainMinpCallback(Context context, TrainShareMinpBean obj) {
        StatisticTrack trainRecallStatisticTrack = new StatisticTrack();
        // The click is tracked even when the payload failed to parse, just without an otherId.
        if (obj != null) {
            trainRecallStatisticTrack.setOtherId(obj.getTrain_id() + "");
        }

        StatisticManager.getInstance().trackClickWithTrack("group_chat", "wechat_app_recall", trainRecallStatisticTrack);

        // A null payload goes to LoginActivity even for a logged-in user, since there is nothing
        // to pass to MessageCenterFragment.
        if (obj != null && UserSession.isLoggedIn()) {
            MessageCenterFragment.launch(context, obj);
        } else {
            LoginActivity.start(context);
        }
    }

    private void afpMinpCallback(Context context, AFPMinpCallbackBean obj) {
        // Without a non-blank afpurl nothing happens, not even tracking.
        if (obj != null && !StringUtils.isBlank(obj.getAfpurl())) {
            StatisticManager.getInstance().trackClickWithAd("afp", "wechat_app_recall", null, obj.getTrackId());
            if (!UserSession.isLoggedIn()) {
                LoginActivity.start(context);
            } else {
                WebViewActivity.start(context, obj.getAfpurl());
            }
        }
    }
}
