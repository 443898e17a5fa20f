/*
 * Builds the dialog's content in code, without a layout file: a padded vertical column with the
 * tip text and a confirm button at the end that finishes the activity. The tip comes from the
 * TIPS_KEY extra. A fixed offline message is used when the extra is missing or empty, or when
 * there is no intent.
 */
package com.calravo.chuchutui.im.widget.dialog;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * IM 下线提示（被踢下线等），路由 /dialog/offline/activity，提示文案在 "im_dialog_tips"。
 * Shown as a dialog-themed screen over whatever page is open; "确定" closes it.
 */
public class DialogActivity extends AppCompatActivity {

    public static final String TIPS_KEY = "im_dialog_tips";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A tap outside the dialog window does not close it, so a stray touch cannot dismiss the
        // tip.
        setFinishOnTouchOutside(false);
        String tips = getIntent() == null ? null : getIntent().getStringExtra(TIPS_KEY);
        if (TextUtils.isEmpty(tips)) {
            tips = "您的账号已在其他设备登录，当前设备已下线";
        }
        // 20 dp converted to pixels. For example, density 3.0 gives 60 px on three sides and 30 px
        // at the bottom, and the button gets a 30 px top margin.
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding / 2);

        TextView message = new TextView(this);
        message.setTextColor(0xff333333);
        message.setText(tips);
        content.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // END puts the button on the trailing edge, the right in left-to-right layouts.
        buttonParams.gravity = Gravity.END;
        buttonParams.topMargin = padding / 2;
        content.addView(confirm, buttonParams);
        setContentView(content);
    }
}
