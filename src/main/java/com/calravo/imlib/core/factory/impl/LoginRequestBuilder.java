/*
 * Assembles the type 101 login request from runtime state and ignores its arguments. The uid and
 * token are read through ImRuntime.invokeRemote under the configured preference keys, and device
 * and app details come from DeviceUtils. The token value read is decrypted with ThreeDesUtils
 * before it is placed in the request.
 */
package com.calravo.imlib.core.factory.impl;

import android.text.TextUtils;

import com.calravo.core.utils.crypto.ThreeDesUtils;
import com.calravo.core.utils.device.DeviceUtils;
import com.calravo.imlib.core.ImRuntime;
import com.calravo.imlib.core.protocol.Body;
import com.calravo.imlib.core.util.MessageUtils;

public class LoginRequestBuilder {

    public Body.Message build(Object... objects) {
        // 构造登陆包体
        Body.LoginRequest.Builder builder = Body.LoginRequest.newBuilder();

        // 设置uid
        String uid = ImRuntime.getInstance().invokeRemote(ImRuntime.getInstance().getSpKeyInfo().getUserIdKey(), "");
        // Missing values fall back to an empty string rather than null, both through the
        // invokeRemote default and through this check.
        builder.setUid(TextUtils.isEmpty(uid) ? "" : uid);

        // 设置token
        String tokenStr = ImRuntime.getInstance().invokeRemote(ImRuntime.getInstance().getSpKeyInfo().getAuthTokenKey(), "");
        // The decrypted token goes into the request; an empty result is sent as an empty string.
        String token = ThreeDesUtils.decrypt(tokenStr);

        builder.setToken(TextUtils.isEmpty(token) ? "" : token);

        // 设置app版本号和平台端
        builder.setAppVersion(DeviceUtils.getAppVersion(ImRuntime.getInstance().getContext()));
        builder.setPlatform(DeviceUtils.getPlatform());

        // 设置设备型号和序列号
        builder.setDeviceInfo(DeviceUtils.getDeviceInfo(ImRuntime.getInstance().getContext()));

        // 设置设备的唯一标识
        String identifier = DeviceUtils.getIdentifier(ImRuntime.getInstance().getContext());
        builder.setIdentifier(TextUtils.isEmpty(identifier) ? "" : identifier);

        // 设置包名
        builder.setPackageName(ImRuntime.getInstance().getPackageName());

        // 登陆包链接
        Body.Message.Builder messageBuilder = Body.Message.newBuilder();
        // 1,设置packageId
        messageBuilder.setPacketId(MessageUtils.createLocalId());
        // 2,设置msgType
        messageBuilder.setMsgType(101);
        // 3,设置body
        messageBuilder.setLoginRequest(builder);

        return messageBuilder.build();
    }
}
