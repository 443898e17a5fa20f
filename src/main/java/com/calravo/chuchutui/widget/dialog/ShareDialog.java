/*
 * Builds a bottom sheet in code with three text rows, WeChat friend, Moments and cancel, and
 * reports the user's choice to a Callback. A click always dismisses first and only then calls the
 * callback, and the back key reports a cancel as well. show() refuses to open over a host activity
 * that is missing or finishing.
 */
package com.calravo.chuchutui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 分享弹窗：微信好友、朋友圈、取消。选中后先关闭弹窗，再交给 {@link Callback}。
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    /**
     * The page the dialog shares from.
     */
    public interface Callback {

        /**
         * Checked by show() so the dialog is not opened over a missing or finishing activity.
         */
        Activity getHostActivity();

        /**
         * 分享给微信好友
         */
        void onWeChatShare();

        /**
         * 分享到朋友圈
         */
        void onMomentsShare();

        /**
         * Called for the cancel row and for the back key; a tap outside closes the dialog without
         * calling it.
         */
        void onShareCancel();
    }

    /**
     * Optional: without it the rows still dismiss the dialog and the host is never checked.
     */
    private Callback callback;
    private final TextView weChatView;
    private final TextView momentsView;
    private final TextView cancelView;

    public ShareDialog(Activity activity) {
        super(activity);
        // Must come before setContentView, since window features cannot be requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        weChatView = addItem(content, "微信好友");
        momentsView = addItem(content, "朋友圈");
        cancelView = addItem(content, "取消");
        setContentView(content);
        setCanceledOnTouchOutside(true);
        // Pins the sheet to the bottom at full width and clears the default window background so
        // only the white list shows.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Creates one centred row, listens to its clicks and appends it; padding is 16 dp in pixels,
     * e.g. 32 px at density 2.
     */
    private TextView addItem(LinearLayout content, String text) {
        TextView item = new TextView(getContext());
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        item.setGravity(Gravity.CENTER);
        item.setTextColor(0xff333333);
        item.setText(text);
        item.setOnClickListener(this);
        content.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return item;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void show() {
        // Not shown over a page that is going away.
        if (callback != null && (callback.getHostActivity() == null || callback.getHostActivity().isFinishing())) {
            // Reached when the host activity is null or finishing; with no callback set there is
            // nothing to check and the dialog always shows.
            return;
        }
        super.show();
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the callback so the callback can open another screen or dialog without
        // this one still on top.
        dismiss();
        if (callback == null) {
            return;
        }
        // Rows are told apart by identity against the stored views, so each item is found without
        // ids.
        if (v == weChatView) {
            callback.onWeChatShare();
        } else if (v == momentsView) {
            callback.onMomentsShare();
        } else if (v == cancelView) {
            callback.onShareCancel();
        }
    }

    @Override
    public void onBackPressed() {
        // super cancels the dialog, then the host is told the share was cancelled.
        super.onBackPressed();
        if (callback != null) {
            callback.onShareCancel();
        }
    }
}
