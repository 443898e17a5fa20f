/*
 * Base for translucent overlay dialogs that can close on touch or after a delay. show unwraps the
 * dialog's context down to its Activity, records it, and shows the dialog. When getDelay is
 * nonzero, it also schedules dismissRunnable on the current thread's looper. dismiss acts only
 * while isAlive holds, meaning the recorded context is an unfinished Activity and the dialog is
 * showing. It cancels any pending runnable before closing, and it logs errors instead of throwing
 * them.
 */
package com.priletor.basebusiness.mask;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.priletor.basebusiness.R;
import com.calravo.core.utils.log.LogUtils;

/**
 * 通用蒙层Dialog
 */
public abstract class MaskDialog extends Dialog {

    /**
     * Theme passed by the only constructor; static, so every subclass shares it.
     */
    private static int defaultTheme = R.style.Theme_Translucent;

    private int delay;
    private boolean dismissOnTouch;
    protected Handler handler;
    private Runnable dismissRunnable;

    private Context context;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Closes only on ACTION_DOWN, and still hands the event on to Dialog afterwards.
        if (dismissOnTouch && event.getAction() == MotionEvent.ACTION_DOWN) {
            this.dismiss();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void show() {
        // The dialog's own context wraps the one it was built with; the Activity lies beneath.
        Context base = getContext();
        // Stops at the first Activity, or at a context that is not a ContextWrapper; in that
        // second case isAlive later returns false.
        while (base instanceof ContextWrapper && !(base instanceof Activity)) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        context = base;
        super.show();

        if (getDelay() != 0) {
            // Binds to the calling thread's looper, so show must be called on a thread that has
            // one.
            handler = new Handler(Looper.myLooper());
            handler.postDelayed(dismissRunnable, getDelay());
        }
    }

    /**
     * 是否还存活
     */
    protected boolean isAlive() {
        // Stays false until show has run, because context is assigned only there.
        return context != null &&
                context instanceof Activity &&
                !((Activity) context).isFinishing() &&
                this.isShowing();
    }

    @Override
    public void dismiss() {

        try {
            if (isAlive()) {
                if ((context != null && !(context instanceof Activity)) || (context != null && !((Activity) context).isFinishing())) {
                    // handler exists only if show scheduled a delayed dismiss.
                    if (handler != null) {
                        handler.removeCallbacks(dismissRunnable);
                    }
                    super.dismiss();
                }
            }
        } catch (Exception e) {
            // Any exception is only logged, so dismiss never throws to its caller.
            LogUtils.error(e.toString());
        }

    }

    /**
     * Milliseconds passed to postDelayed in show; 0 means no automatic dismiss.
     */
    public int getDelay() {
        return delay;
    }

    protected MaskDialog(Context context) {
        super(context, defaultTheme);
    }

}
