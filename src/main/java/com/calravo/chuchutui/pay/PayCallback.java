/*
 * Callbacks that a payment flow reports to: success, failure with a code and message, a raw
 * result, or user cancellation.
 */
package com.calravo.chuchutui.pay;

public interface PayCallback {

    /**
     * 支付成功时的回调
     */
    void onPaySuccess(String payId);

    /**
     * 支付失败时的回调
     */
    void onPayFailed(String payId, int code, String error);

    void onPayResult(String payId, String payResult);

    /**
     * 用户取消支付时的回调
     */
    void onPayCancel(String message);
}
