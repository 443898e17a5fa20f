/*
 * Holds one payment request: a pay type, an order info string, the Activity that started it and a
 * callback for the result. A payment channel such as WeChatPaymentChannel reads the order info,
 * Activity and callback from it. The Activity is held through a WeakReference, so this object does
 * not keep the screen from being garbage collected.
 */
package com.calravo.chuchutui.pay.bean;

import android.app.Activity;

import com.calravo.chuchutui.pay.PayCallback;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class PayInfo implements Serializable {

    private static final long serialVersionUID = 5371860612554265419L;
    // 支付类型
    private String pay_type;
    // 订单详情
    private String order_info;
    // Activity
    private WeakReference<Activity> activity;

    private PayCallback mCallBack;

    public PayInfo(String pay_type, String order_info, Activity mactivity, PayCallback callback) {
        super();
        this.pay_type = pay_type;
        this.order_info = order_info;
        // A new WeakReference is made here and in setActivity, so replacing the Activity drops the
        // old reference.
        this.activity = new WeakReference<Activity>(mactivity);
        mCallBack = callback;
    }

    public PayInfo() {

    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getOrder_info() {
        return order_info;
    }

    public void setOrder_info(String order_info) {
        this.order_info = order_info;
    }

    /**
     * Returns null once the referenced Activity has been collected, so callers that pass it on to
     * toasts or SDKs get null then.
     */
    public Activity getActivity() {
        return activity.get();
    }

    public void setActivity(Activity mactivity) {
        this.activity = new WeakReference<Activity>(mactivity);
    }

    /**
     * The callback has no setter and is only set by the four-argument constructor.
     */
    public PayCallback getCallBack() {
        return mCallBack;
    }

    @Override
    public String toString() {
        // Prints the WeakReference object rather than the Activity, and leaves out the callback.
        return "PayInfo{" +
                "pay_type='" + pay_type + '\'' +
                ", order_info='" + order_info + '\'' +
                ", activity=" + activity +
                '}';
    }
}
