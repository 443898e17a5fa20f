/*
 * Shows a cancelable notice about one training session with its theme, description, time and
 * status, and passes taps on the go button to a listener. bindData fills the views, and show and
 * dismiss wrap the Dialog. A tap on the go button closes the dialog before the listener runs.
 */
package com.priletor.imgroupchat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.priletor.basebusiness.R;
import com.priletor.imgroupchat.train.model.TrainItemBean;

/**
 * 培训通知弹窗
 */

public class TrainNotifyDialog implements View.OnClickListener {

    private Context context;
    public Dialog dialog;
    TextView themeText;
    TextView descText;
    TextView timeText;
    TextView statusText;
    TextView goButton;

    /**
     * Optional; when it is null, a tap on the go button only closes the dialog.
     */
    OnClickListener clickListener;

    public TrainNotifyDialog(Context context) {

        this.context = context;

        dialog = new Dialog(context, R.style.dialog);
        View view = View.inflate(context.getApplicationContext(),
                com.priletor.imgroupchat.R.layout.dialog_trainnoti, null);

        goButton = (TextView) view.findViewById(com.priletor.imgroupchat.R.id.tv_train_go);
        themeText = (TextView) view.findViewById(com.priletor.imgroupchat.R.id.tv_train_theme);
        descText = (TextView) view.findViewById(com.priletor.imgroupchat.R.id.tv_train_dec);
        timeText = (TextView) view.findViewById(com.priletor.imgroupchat.R.id.tv_train_time);
        statusText = (TextView) view.findViewById(com.priletor.imgroupchat.R.id.tv_train_status);

        dialog.setContentView(view);
        //点击返回键、外部可消失
        dialog.setCancelable(true);
        // Unlike SignInDialog, a tap outside the dialog also closes this notice.
        dialog.setCanceledOnTouchOutside(true);

        goButton.setOnClickListener(this);

    }

    /** 绑定培训主题、描述、时间和状态 */
    public void bindData(TrainItemBean data) {
        // Null data leaves every view as it was.
        if (data != null){
            themeText.setText(data.getTheme());
            descText.setText(data.getDescription());
            timeText.setText(data.getFormatTrainTime());
            String statusStr = "";
            // Status 0 shows 未开始 in black and status 1 shows 已开始 in green. Any other value shows
            // empty text and keeps the color from the previous bind.
            if (data.getStatus() == 0){
                statusStr = "未开始";
                statusText.setTextColor(context.getResources().getColor(com.priletor.imgroupchat.R.color.common_train_text_black));
            } else if (data.getStatus() == 1){
                statusStr = "已开始";
                statusText.setTextColor(context.getResources().getColor(com.priletor.imgroupchat.R.color.train_status_green));
            }
            statusText.setText(statusStr);
        }
    }

    public void setOnClickListener(OnClickListener listener){
        clickListener = listener;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public boolean isShowing(){
        return dialog != null ? dialog.isShowing() : false;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == com.priletor.imgroupchat.R.id.tv_train_go) {
            // Dismisses first, so the listener runs with the dialog already closed and may open
            // another screen or show it again.
            dismiss();
            if (clickListener != null){
                clickListener.onClick(view);
            }
        }
    }
}
