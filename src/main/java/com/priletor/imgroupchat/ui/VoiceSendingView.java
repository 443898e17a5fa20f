/*
 * Cycles the hint text through zero to three trailing dots every 300 ms. It does this by reposting
 * one Runnable on the view's message queue for as long as the animating flag is set.
 */
package com.priletor.imgroupchat.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** The "recording" hint over the chat while a voice message is recorded: dots that cycle while it runs. */
public class VoiceSendingView extends TextView {
    private static final String BASE = "正在录音";
    private int frame;
    private boolean animating;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!animating) {
                return;
            }
            // Because frame starts at 0 and the tick increments first, the ticks show frames 1, 2,
            // 3, 0 and repeat: one dot, two, three, none.
            frame = (frame + 1) % 4;
            StringBuilder sb = new StringBuilder(BASE);
            for (int i = 0; i < frame; i++) {
                sb.append('.');
            }
            setText(sb);
            postDelayed(this, 300);
        }
    };

    public VoiceSendingView(Context context) {
        this(context, null);
    }

    public VoiceSendingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0x99000000);
        setText(BASE);
    }

    public void startVoiceAnimation() {
        animating = true;
        frame = 0;
        // Removing any pending tick first keeps a repeated start from running two loops that would
        // step twice as fast.
        removeCallbacks(tick);
        post(tick);
    }

    public void stopVoiceAnimation() {
        // Clearing the flag also stops a tick that is already running, since run() checks the flag
        // first.
        animating = false;
        removeCallbacks(tick);
        setText(BASE);
    }

    public boolean isAnimating() {
        return animating;
    }
}
