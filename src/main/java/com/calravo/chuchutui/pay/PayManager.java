/*
 * Starts a payment: pay validates the PayInfo, keeps its callback, picks a channel by pay type,
 * and runs that channel's check and then its launch.
 */
package com.calravo.chuchutui.pay;

import android.text.TextUtils;
import android.widget.Toast;

import com.calravo.chuchutui.R;
import com.calravo.chuchutui.pay.bean.PayInfo;
import com.calravo.chuchutui.pay.channel.WeChatPaymentChannel;

/**
 * 支付启动类
 */
public class PayManager {
    private PayProcessor processor;
    /**
     * Kept after pay returns so that channel code can reach the caller through getCallBack; each
     * valid pay call replaces it.
     */
    private PayCallback callBack;

    private PayManager() {}

    public static PayManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class is loaded, and the instance created, on the first getInstance call.
     */
    private static class SingletonHolder {
        private static PayManager instance = new PayManager();
    }

    public PayCallback getCallBack() {
        return callBack;
    }

    /**
     * 支付
     */
    public void pay(PayInfo info) {
        // Missing info, activity or callback stops the payment; a toast appears only when an
        // activity exists to show it.
        if (info == null || info.getActivity() == null || info.getCallBack() == null) {
            if (info != null && info.getActivity() != null) {
                Toast.makeText(info.getActivity(),
                        info.getActivity().getApplicationContext().getResources().getString(R.string.pay_failed),
                        Toast.LENGTH_LONG).show();
            }
            return;
        }
        if (TextUtils.isEmpty(info.getPay_type())) {
            Toast.makeText(info.getActivity(), "请选择支付方式", Toast.LENGTH_LONG).show();
            return;
        }
        callBack = info.getCallBack();
        // Only "wechatpay" maps to a channel; any other type clears the processor and shows a
        // toast.
        switch (info.getPay_type()) {
            case "wechatpay":
                processor = new WeChatPaymentChannel();
                break;
            default:
                processor = null;
                Toast.makeText(info.getActivity(), "暂不支持该支付方式", Toast.LENGTH_LONG).show();
                break;
        }

        if (processor != null) {
            // A false check reports failure with an empty id, code -1 and an empty message, and
            // launch is skipped.
            if (processor.pay(info)) {
                processor.launch();
            } else {
                if (callBack != null) callBack.onPayFailed("", -1, "");
            }
        }
    }
}
