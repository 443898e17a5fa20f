/*
 * Gathers app, device, network and user facts into an AndroidClientInfo bean and returns it
 * serialized as a JSON string with fastjson. Every value is read again from its source on each
 * call: the application context, the HTTP cache helper, AppPrefs, system build fields and
 * UserSession. The result therefore reflects the state at the moment of the call, and nothing is
 * cached here.
 */
package com.calravo.chuchutui.business.repository;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.priletor.core.utils.ChannelUtil;
import com.priletor.core.utils.ScreenUtil;
import com.calravo.chuchutui.AppApplication;
import com.calravo.chuchutui.HttpManager;
import com.calravo.chuchutui.account.session.UserSession;
import com.calravo.chuchutui.config.AppPrefs;
import com.calravo.chuchutui.domain.AndroidClientInfo;
import com.calravo.chuchutui.utils.AppUtils;
import com.calravo.chuchutui.utils.DeviceUtils;
import com.calravo.core.utils.net.NetworkUtils;

public class ClientInfoProvider {

    /**
     * 构建客户端信息
     */
    public static String buildClientInfoJson() {
        AndroidClientInfo clientInfo = new AndroidClientInfo();
        clientInfo.setPlatform("android");//系统
        //包名
        clientInfo.setPackageName(AppUtils.getAppPackageName());

        //app版本号
        clientInfo.setVersion(DeviceUtils.getVersionNameAndCode(AppApplication.getAppContext()));

        //渠道号
        clientInfo.setChannel(ChannelUtil.getChannel());

        // The device id comes from DeviceUtils using the application context, so this method works
        // without an Activity.
        String imei = DeviceUtils.getDeviceId(AppApplication.getAppContext());

        // Two user identifiers are sent. userId is read from the HTTP cache key "uid" and defaults
        // to "0", while uid comes from UserSession, so the two can differ.
        clientInfo.setImei(imei);

        //用户唯一标识
        clientInfo.setUserId(HttpManager.getInstance().getCacheHelper().getString("uid", "0"));

        //信鸽的token
        clientInfo.setXingeToken(AppPrefs.getPushToken(AppApplication.getAppContext()));

        //sdk版本
        clientInfo.setSdkVersion(Build.VERSION.RELEASE);

        //网络环境
        clientInfo.setNet(NetworkUtils.getNetworkType(AppApplication.getAppContext()));

        //屏幕尺寸
        clientInfo.setScreen(ScreenUtil.getScreenSize());

        //手机型号
        clientInfo.setDeviceBrand(TextUtils.concat(DeviceUtils.getBrand(), " ", DeviceUtils.getModel()).toString());

        // 用户登录的token
        clientInfo.setM_cck_access_token(UserSession.getToken());

        // 用户id
        clientInfo.setUid(UserSession.getUid());

        // fastjson's default settings leave out bean fields that are null, so a source that yields
        // null drops its key from the JSON instead of sending null.
        return JSON.toJSONString(clientInfo);
    }

}
