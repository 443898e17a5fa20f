/*
 * Receives the WeChat SDK's payment result, forwards it to the PayCallback held by PayManager,
 * then closes itself. onCreate and onNewIntent both hand their intent to the SDK, which calls
 * onResp on this activity.
 */
package com.calravo.chuchutui.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calravo.chuchutui.R;
import com.calravo.chuchutui.pay.PayCallback;
import com.calravo.chuchutui.pay.PayManager;
import com.calravo.chuchutui.thirdpart.ThirdPartConfig;
import com.calravo.chuchutui.utils.AppUtils;
import com.calravo.core.utils.log.LogUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay);
        LogUtils.info(TAG,"onCreate ");
        api = WXAPIFactory.createWXAPI(this, ThirdPartConfig.getWxAppId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.info(TAG,"onDestroy ");
        if (api != null) {
            api.detach();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.info(TAG,"onNewIntent");
        // setIntent keeps getIntent in step with the newest intent before the SDK reads it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtils.info(TAG,"onPayFinish, errCode = " + baseResp.errCode+"------>"+baseResp.getType());
        // The callback comes from the PayManager singleton and can be null, so every call on it is
        // guarded. With no callback the result is dropped, and the activity still closes.
        PayCallback mCallBack = PayManager.getInstance().getCallBack();

        // Only payment responses are reported; any other type just closes the activity. errCode 0
        // maps to success and -2 to cancel. -1, -3, -4, -5 and any unlisted code map to
        // onPayFailed with code 1, and the unlisted ones carry a different message.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
            switch (baseResp.errCode) {
                case 0:
                    if (mCallBack != null){
                        mCallBack.onPayResult("wechatpay", "微信支付成功");
                    }
                    break;
                case -1:
                case -4:
                case -3:
                case -5:
                    if (mCallBack != null){
                        mCallBack.onPayFailed("wechatpay", 1, "微信支付失败");
                    }
                    break;
                case -2:
                    if (mCallBack != null){
                        mCallBack.onPayCancel("用户取消微信支付");
                    }
                    break;
                default:
                    if (mCallBack != null){
                        mCallBack.onPayFailed("wechatpay",1, "微信支付发生未知错误");
                    }
                    break;
            }
        }
        // finish runs for every response, before the transition override.
        finish();
        AppUtils.overrideActivityTransition(this, true);
    }

}
