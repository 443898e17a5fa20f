/*
 * Owns the floating window. It creates one MinimizeChatView up front, adds it to WindowManager in
 * show() as a 45dp non-focusable square at the saved position, and removes it in hide(). show()
 * builds fresh LayoutParams each time, so the position carries over only through the preferences
 * the view writes on release. Adding a view that is already attached throws, so calls must
 * alternate; MinimizeChatService keeps that order with its state field.
 */
package com.priletor.imgroupchat.groupchat.minimize;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.prefs.SharedPreferencesStore;
import com.calravo.core.utils.display.DisplayUtils;
import com.tencent.imsdk.TIMConversationType;

public class MinimizeChatWindow {
    private final Context context;
    private final WindowManager windowManager;
    private PreferenceStore prefs;
    private MinimizeChatView chatView;

    public MinimizeChatWindow(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        chatView = new MinimizeChatView(context);
        prefs = new SharedPreferencesStore(context);
    }

    public void show() {
        if (chatView == null || windowManager == null || context == null) return;
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // TYPE_TOAST from KitKat onwards, TYPE_SYSTEM_ALERT on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // 不抢占点击事件
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.width = DisplayUtils.dip2px(context, 45f);
        layoutParams.height = DisplayUtils.dip2px(context, 45f);
        // With nothing saved, the button starts at the top-left corner; saved floats are truncated
        // to int.
        layoutParams.x = (int) prefs.getFloat("float_chat_view_x", 0);
        layoutParams.y = (int) prefs.getFloat("float_chat_view_y", 0);
        windowManager.addView(chatView, layoutParams);
    }

    public void hide() {
        if (chatView == null || windowManager == null || context == null) return;
        windowManager.removeView(chatView);
    }

    /**
     * Forwarded to the view, which uses it when tapped to open the chat.
     */
    public void setIdentify(String identify) {
        if (chatView != null) {
            chatView.setIdentify(identify);
        }
    }

    public void setConversationType(TIMConversationType conversationType) {
        if (chatView != null) {
            chatView.setTIMConversationType(conversationType);
        }
    }

}
