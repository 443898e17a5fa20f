/*
 * Implements the WeChat payment channel in two calls. pay(PayInfo) must run and return true before
 * launch(), because launch reads the payInfo and wxApi fields that pay sets. pay shows a toast and
 * returns false when there is no order info or WeChat is missing or too old. launch turns the
 * order info JSON into a WXPayReq, copies its fields into the SDK's PayReq and sends it. Any
 * exception during launch is reported to the stored callback as a failure with code 1.
 */
package com.calravo.chuchutui.pay.channel;

import com.calravo.chuchutui.pay.PayCallback;
import com.calravo.chuchutui.pay.PayProcessor;
import com.calravo.chuchutui.pay.bean.PayInfo;
import com.calravo.chuchutui.pay.bean.WXPayReq;
import com.calravo.chuchutui.thirdpart.ThirdPartConfig;
import com.calravo.chuchutui.utils.JsonUtils;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.toast.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付通道的具体实现类
 */
public class WeChatPaymentChannel implements PayProcessor {

    // 回调接口
    private PayCallback callBack;

    private IWXAPI wxApi;

    private PayInfo payInfo;

    /**
     * 微信支付
     */
    @Override
    public boolean pay(PayInfo payInfo) {
        // Stored before the check so that launch() can later read the order info from it.
        this.payInfo = payInfo;
        // 检查服务器参数
        if (this.payInfo.getOrder_info() == null) {
            ToastUtils.showToast(payInfo.getActivity(), "微信支付调用失败,请稍后再试或更换其他支付方式");
            return false;
        }
        // 微信支付准备工作
        wxApi = WXAPIFactory.createWXAPI(this.payInfo.getActivity(), ThirdPartConfig.getAppId());
        // If createWXAPI returns null, this stays false and pay returns false with no toast.
        boolean isSuccess = false;
        if (wxApi != null) {
            wxApi.registerApp(ThirdPartConfig.getAppId());
            // The callback is stored only when wxApi is non-null, so notifyPayResult has nothing
            // to call otherwise.
            callBack = payInfo.getCallBack();
            // 570425345 为支持支付功能的最低微信 SDK 版本
            if (wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= 570425345) {
                isSuccess = true;
            } else {
                ToastUtils.showLongToast(payInfo.getActivity(), "你还没有安装微信或你的微信版本不支持支付功能");
                return false;
            }
        }
        return isSuccess;
    }

    /**
     * 启动微信支付
     */
    @Override
    public void launch() {
        try {
            // 支付参数
            WXPayReq req = JsonUtils.fromJson(payInfo.getOrder_info(), WXPayReq.class);
            LogUtils.info("wxpay", "payinfo:" + req.toString());
            PayReq request = new PayReq();
            request.appId = req.getAppId();
            request.partnerId = req.getPartnerId();
            request.prepayId = req.getPrepayId();
            request.nonceStr = req.getNonceStr();
            request.timeStamp = req.getTimeStamp();
            request.packageValue = req.getPackageValue();
            request.sign = req.getSign();
            // The boolean returned by sendReq is not checked, so only an exception leads to a
            // failure report.
            wxApi.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
            notifyPayResult("wechatpay", "调用微信支付失败,请稍后再试或是更换支付方式");
        }
    }

    /**
     * Reports a failure with code 1 to the callback saved in pay(); does nothing when no callback
     * was saved.
     */
    public void notifyPayResult(String payType, String errorMsg) {
        if (null != callBack) {
            callBack.onPayFailed(payType, 1, errorMsg);
        }
    }
}
