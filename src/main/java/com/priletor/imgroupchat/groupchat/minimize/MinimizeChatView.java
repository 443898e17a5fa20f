/*
 * Content of the floating chat button. It inflates the button layout, follows the finger with raw
 * touch coordinates while dragging, snaps to the nearer left or right screen edge on release, and
 * saves the position for MinimizeChatWindow to restore. A tap that did not move stops
 * MinimizeChatService and opens the chat for the stored conversation. It has to be attached
 * through WindowManager, because onTouchEvent casts its layout params to
 * WindowManager.LayoutParams.
 */
package com.priletor.imgroupchat.groupchat.minimize;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.prefs.SharedPreferencesStore;
import com.priletor.core.utils.ScreenUtil;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.groupchat.IMChatActivity;
import com.tencent.imsdk.TIMConversationType;

public class MinimizeChatView extends RelativeLayout {
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private PreferenceStore prefs;
    /**
     * Raw Y values are shifted by this height before use, so the y values stored and compared here
     * are measured from below the status bar.
     */
    private int statusBarHeight;
    /**
     * Pointer position from the previous event, updated on every move, so each move adds only the
     * delta since the last event.
     */
    private float touchOffsetX;
    private float touchOffsetY;
    /**
     * Position at ACTION_DOWN, used on ACTION_UP to tell a tap from a drag.
     */
    private float downRawX;
    private float downRawY;

    private String identify;
    private TIMConversationType conversationType;

    private ImageView button;

    public MinimizeChatView(Context context) {
        super(context);
        initView();
    }

    public MinimizeChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MinimizeChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MinimizeChatView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.group_im_minimize_chat_view, this);
        button = (ImageView) findViewById(R.id.group_im_minimize_chat_button);

        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        prefs = new SharedPreferencesStore(getContext());
        statusBarHeight = ScreenUtil.getStatusBarHeight(getContext());
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openChat();
            }
        });
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public void setTIMConversationType(TIMConversationType conversationType) {
        this.conversationType = conversationType;
    }

    /**
     * Does nothing unless both identify and type are set. Stopping the service first removes this
     * view from the window before the chat screen opens.
     */
    private void openChat() {
        if (!TextUtils.isEmpty(identify) && conversationType != null) {
            MinimizeChatService.stop(getContext());
            IMChatActivity.start(getContext(), identify, conversationType);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Read on the first touch, because the params exist only once the window has added the
        // view.
        if (layoutParams == null) {
            layoutParams = (WindowManager.LayoutParams) getLayoutParams();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchOffsetX = event.getRawX();
                touchOffsetY = event.getRawY() - statusBarHeight;
                downRawX = event.getRawX();
                downRawY = event.getRawY() - statusBarHeight;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: the previous raw x was 100 and the new one is 112, so the window moves
                // right by 12.
                float offsetX = event.getRawX() - touchOffsetX;
                float offsetY = event.getRawY() - touchOffsetY - statusBarHeight;
                // Compound assignment truncates the float sum back to int, so fractional movement
                // is lost on each move.
                layoutParams.x += offsetX;
                layoutParams.y += offsetY;
                windowManager.updateViewLayout(this, layoutParams);
                touchOffsetX = event.getRawX();
                touchOffsetY = event.getRawY() - statusBarHeight;
                break;
            case MotionEvent.ACTION_UP:
                // 停靠边缘
                float x = event.getRawX();
                float y = event.getRawY() - statusBarHeight;
                float marginX = 0;
                // Snaps x only. Example with a 1080 px wide screen and a 135 px view: a release at
                // x 700 is past 540, so x becomes 945; a release at 300 gives 0.
                if (x < ScreenUtil.getScreenWidth() / 2) {
                    marginX = 0;
                } else {
                    marginX = ScreenUtil.getScreenWidth() - getWidth();
                }
                layoutParams.x = (int) marginX;
                windowManager.updateViewLayout(this, layoutParams);
                // The snapped x and the finger's release y are saved; MinimizeChatWindow reads
                // them on its next show().
                prefs.putFloat("float_chat_view_x", marginX);
                prefs.putFloat("float_chat_view_y", y);
                // 移动后不触发点击事件
                if (Math.abs(x - downRawX) > 6 || Math.abs(y - downRawY) > 6) {
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
