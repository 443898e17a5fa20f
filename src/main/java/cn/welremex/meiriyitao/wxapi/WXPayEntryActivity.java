/*
 * Receives the WeChat SDK response after a payment and forwards it to the callback held by
 * PayManager. Only responses of type 5 reach the callback. The listed error codes map to
 * onPayFailed, ERR_OK to onPayResult, ERR_USER_CANCEL to onPayCancel, and any other code to
 * onPayFailed with an unknown-error message. The activity finishes after every response, whatever
 * its type, and then overrides its transition.
 */
package cn.welremex.meiriyitao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.welremex.meiriyitao.R;

import com.calravo.chuchutui.pay.PayCallback;
import com.calravo.chuchutui.pay.PayManager;
import com.calravo.chuchutui.thirdpart.ThirdPartConfig;
import com.calravo.chuchutui.utils.AppUtils;
import com.calravo.core.utils.log.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay);
        LogUtils.info("WXPayEntryActivity", "onCreate ");
        // Unlike the login activity, there is no registerApp call here; the instance is used only
        // to handle incoming intents and is detached in onDestroy.
        wxApi = WXAPIFactory.createWXAPI(this, ThirdPartConfig.getAppId());
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.info("WXPayEntryActivity", "onDestroy ");
        if (wxApi != null) {
            wxApi.detach();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.info("WXPayEntryActivity", "onNewIntent");
        // setIntent keeps getIntent in step with the newest result before that result is handed to
        // the SDK.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.info("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode + "------>" + resp.getType());
        // The callback is checked in every branch; when it is null, the result is only logged and
        // the activity still finishes.
        PayCallback callback = PayManager.getInstance().getCallBack();
        if (resp.getType() == 5) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                case BaseResp.ErrCode.ERR_COMM:
                    if(callback != null) {
                        callback.onPayFailed("wechatpay", 1, "微信支付失败");
                    }
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    if(callback != null) {
                        callback.onPayResult("wechatpay", "微信支付成功");
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    if(callback != null) {
                        callback.onPayCancel("用户取消微信支付");
                    }
                    break;
                default:
                    if(callback != null) {
                        callback.onPayFailed("wechatpay", 1, "微信支付发生未知错误");
                    }
                    break;
            }
        }

        finish();//收到支付消息，就finish
        AppUtils.overrideActivityTransition(this, true);
    }
}
