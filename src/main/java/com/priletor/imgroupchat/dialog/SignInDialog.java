/*
 * Shows a sign-in dialog for a training session and runs the sign-in request through
 * TrainSignModel. The dialog registers itself as the model's sign callback. A tap on the sign-in
 * text calls signTrain, and the result comes back through onSignStatusSuccess or
 * onSignStatusError. On success it switches to the success layout, tells the listener and queues a
 * close for 2 seconds later. On failure it tells the listener, shows a toast and closes at once.
 */
package com.priletor.imgroupchat.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priletor.basebusiness.R;
import com.priletor.basebusiness.util.ViewUtils;
import com.priletor.core.network.client.ApiClient;
import com.priletor.imgroupchat.train.model.TrainSignModel;
import com.priletor.imgroupchat.train.model.TrainSignStatusResponse;
import com.priletor.imgroupchat.train.presenter.TrainSignStatusCallback;
import com.calravo.core.utils.toast.ToastUtils;

/**
 * 签到弹窗，签到成功后自动关闭
 */

public class SignInDialog implements View.OnClickListener, TrainSignStatusCallback {
    private Context context;
    private Dialog dialog;
    TextView signInText;
    LinearLayout signInLayout;
    LinearLayout successLayout;

    TrainSignModel signInRequest;
    String signDate;
    SignInListener listener;
    /**
     * Message code for the delayed auto-close; handleMessage ignores every other code.
     */
    final int hideWhat = 301;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the dialog, so that
     * thread needs a looper, normally the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case hideWhat:
                    dismiss();
                    break;
            }
        }
    };

    public SignInDialog(Context context, String userId, String trainId, ApiClient client) {
        this.context = context;
        dialog = new Dialog(context, R.style.dialog);
        View view = View.inflate(context.getApplicationContext(),
                com.priletor.imgroupchat.R.layout.dialog_signin, null);

        signInText = (TextView) view.findViewById(com.priletor.imgroupchat.R.id.tv_signin);
        signInLayout = (LinearLayout) view.findViewById(com.priletor.imgroupchat.R.id.ll_signin);
        successLayout = (LinearLayout) view.findViewById(com.priletor.imgroupchat.R.id.ll_success);

        signInText.setOnClickListener(this);
        // Starts in the sign-in state; no listener is set yet, so nobody is notified here.
        updateState(false);

        dialog.setContentView(view);
        //点击返回键可消失，点击外部不消失
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        signInRequest = new TrainSignModel(userId, trainId);
        signInRequest.setSignCallback(this);
        signInRequest.setRequestClient(client);
        // signDate starts as the train id, and that value is what the listener later receives as
        // its date.
        setDate(trainId);
    }

    public void setDate(String date) {
        this.signDate = date;
    }

    public void setListener(SignInListener listener) {
        this.listener = listener;
    }

    /**
     * Points the existing request at a new user and train so one dialog can be reused; signDate
     * follows the train id.
     */
    public void updateData(String userId, String trainId) {
        setDate(trainId);
        if (signInRequest != null) {
            signInRequest.setSignerId(userId);
            signInRequest.setTrainId(trainId);
        }
    }

    public void show() {
        if (dialog != null) {
            showSuccessView();
            dialog.show();
        }
    }

    public boolean isShowing(){
        return dialog != null ? dialog.isShowing() : false;
    }

    public void dismiss() {
        if (handler != null) {
            // Drops a pending auto-close so it cannot fire after a manual dismiss or during a
            // later showing.
            handler.removeCallbacksAndMessages(null);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == com.priletor.imgroupchat.R.id.tv_signin && signInRequest != null) {
            signInRequest.signTrain();
        }
    }

    void showSuccessView(){
        ViewUtils.setGone(signInLayout, false);
        ViewUtils.setGone(successLayout, true);
    }

    /**
     * Notifies the listener before touching views, so the result is reported even when the layouts
     * are missing. Example: success true hides signInLayout, shows successLayout and queues
     * hideWhat, which dismisses the dialog 2000 ms later.
     */
    void updateState(boolean success){
        if (listener != null){
            listener.onSignInResult(signDate, success);
        }
        if (signInLayout == null || successLayout == null){
            return;
        }
        if (success){
            signInLayout.setVisibility(View.GONE);
            successLayout.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(hideWhat, 2000);
        } else {
            signInLayout.setVisibility(View.VISIBLE);
            successLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSignStatusSuccess(TrainSignStatusResponse response) {
        //签到成功
        updateState(true);
    }

    @Override
    public void onSignStatusError(Throwable throwable) {
        if (listener != null){
            listener.onSignInResult(signDate, false);
        }
        // ToastUtils takes an Activity, so with any other context the failure is reported only
        // through the listener.
        if (context instanceof Activity){
            ToastUtils.showToast((Activity)context, "签到失败");
        }
        dismiss();
    }

    public interface SignInListener{
        void onSignInResult(String date, boolean isSuccess);
    }

    /**
     * Leaves the dialog and handler as they are; after this call, results no longer reach a
     * listener.
     */
    public void release(){
        if (signInRequest != null){
            signInRequest.release();
        }
        listener = null;
    }
}
