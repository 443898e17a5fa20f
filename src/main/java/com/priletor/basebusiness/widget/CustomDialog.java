/*
 * Wraps a framework Dialog built from a fixed layout with message, sub-message, confirm, cancel
 * and rules views, all wired to this object's single click handler. Callers set text and listeners
 * through the setters, then call show(), which copies the stored message into its view and
 * displays the dialog only while the owning Activity is alive. Each click goes to the matching
 * listener and dismisses the dialog. The Activity reference captured in the constructor gates both
 * showing and dismissing.
 */
package com.priletor.basebusiness.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priletor.basebusiness.R;
import com.calravo.core.utils.log.LogUtils;

public class CustomDialog implements View.OnClickListener {
    /**
     * Public, so callers can reach the underlying Dialog directly; setCancelable,
     * setOnDismissListener and isShowing each null-check it before use.
     */
    public Dialog dialog;
    private Context context;
    private TextView titleView;
    private TextView messageView;
    private TextView subMsgView;
    private TextView commitView;
    private TextView cancelView;
    private LinearLayout bottomLayout;
    private TextView rulesView;

    private String title = "";
    private String message = "";
    private String subMessage = "";
    private boolean cancelable = false;

    public DialogClickListener commitListener;
    public DialogClickListener cancelListener;
    public DialogClickListener msgListener;
    public DialogClickListener subMsgListener;
    private View.OnClickListener bottomClickListener;
    private Activity activity;

    /**
     * Callback for the dialog's clickable views; it receives the view that was tapped.
     */
    public interface DialogClickListener {
        void onClick2(View v);
    }

    /**
     * The layout is inflated with the application context, but the given context is passed to the
     * Dialog. The context is also cast to Activity; if it is not one, the ClassCastException is
     * caught and logged and activity stays null, so show() never displays the dialog and the
     * dismiss helpers do nothing.
     */
    public CustomDialog(Context activity) {
        this.context = activity;
        dialog = new Dialog(this.context, R.style.dialog);
        View rootView = View.inflate(context.getApplicationContext(),
                R.layout.dialog_custom, null);
        titleView = (TextView) rootView.findViewById(R.id.tv_dialog_title);
        messageView = (TextView) rootView.findViewById(R.id.tv_dialog_msg);
        subMsgView = (TextView) rootView.findViewById(R.id.tv_dialog_submsg);
        commitView = (TextView) rootView.findViewById(R.id.tv_dialog_commit);
        cancelView = (TextView) rootView.findViewById(R.id.tv_dialog_cancel);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.ll_tip_bottom);
        rulesView = (TextView) rootView.findViewById(R.id.tv_point_rules);
        dialog.setContentView(rootView);
        commitView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        messageView.setOnClickListener(this);
        subMsgView.setOnClickListener(this);
        rulesView.setOnClickListener(this);
        try {
            this.activity = (Activity) context;
        }catch (Exception e){
            LogUtils.error(e.getMessage());
        }
    }

    public void setCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        if (dialog != null) {
            dialog.setOnDismissListener(onDismissListener);
        }

    }

    /**
     * 弹出
     */
    public void show() {
        // The message reaches the view only here, so calling setMessage after show() has no effect
        // until the next show().
        messageView.setText(message);
        // The sub-message view is made visible only when text is present, and it is never hidden
        // again here.
        if (!TextUtils.isEmpty(subMessage)) {
            subMsgView.setVisibility(View.VISIBLE);
            subMsgView.setText(subMessage);
        }
        // For a finishing Activity the show is skipped rather than attempted.
        if(activity!=null && !activity.isFinishing()){
            dialog.show();
        }

    }

    /**
     * Dismisses only when the Activity is alive and the dialog is actually showing; any exception
     * from dismiss is logged instead of thrown.
     */
    public void dismissSafely(){
        try {
            if(activity != null && !activity.isFinishing()){
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }catch (Exception e){
            LogUtils.error(String.valueOf(e.getMessage()));
        }
    }

    public boolean isShowing() {
        return dialog == null ? false : dialog.isShowing();
    }

    /**
     * Stores the text for the next show() and returns this for chaining.
     */
    public CustomDialog setMessage(String msg) {
        message = msg;
        return this;
    }

    public void hideCancelButton() {
        cancelView.setVisibility(View.GONE);
    }

    public void showCancelButton() {
        cancelView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Confirm dismisses before notifying its listener, while every other view notifies first
        // and then dismisses.
        if (id == R.id.tv_dialog_commit) {
            dismissIfAlive();
            if (commitListener != null) {
                commitListener.onClick2(v);
            }
        } else if (id == R.id.tv_dialog_cancel) {
            if (cancelListener != null) {
                cancelListener.onClick2(v);
            }
            dismissIfAlive();
        } else if (id == R.id.tv_dialog_msg) {
            if (msgListener != null) {
                msgListener.onClick2(v);
            }
            dismissIfAlive();
        } else if (id == R.id.tv_dialog_submsg) {
            if (subMsgListener != null) {
                subMsgListener.onClick2(v);
            }
            dismissIfAlive();
        } else if (id == R.id.tv_point_rules) {
            // Forwards the rules view to the plain OnClickListener set through
            // setOnBottomMsgOnClickListener.
            bottomClickListener.onClick(rulesView);
            dismissIfAlive();
        }
    }


    /**
     * Unlike dismissSafely, this neither checks isShowing nor catches exceptions; it only requires
     * a live Activity.
     */
    private void dismissIfAlive() {
        if(activity != null && !activity.isFinishing()){
            dialog.dismiss();
        }
    }

    /**
     * Sets the confirm label and replaces any earlier listener; with a null listener the button
     * still dismisses, just without a callback.
     */
    public void setCommitButton(String text, DialogClickListener listener) {
        commitView.setText(text);
        commitListener = listener;
    }

    public void setCancelButton(String text, DialogClickListener listener) {
        cancelView.setText(text);
        cancelListener = listener;
    }

    public void setOnMsgClickListener(DialogClickListener msgListener) {
        this.msgListener = msgListener;
    }

    public void setOnSubMsgClickListener(DialogClickListener listener) {
        subMsgListener = listener;
    }

    public void setOnBottomMsgOnClickListener(View.OnClickListener listener) {
        bottomClickListener = listener;
    }

    public TextView getMessageView(){
        return messageView;
    }

}
