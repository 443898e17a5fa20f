/*
 * Shows a non-cancelable dialog that counts down whole seconds to a fixed end time, refreshing
 * once a second on the main thread. showCountdown sets the end time and starts the ticks; each
 * tick redraws the text and schedules the next one until the time is up, then dismisses.
 * getRemainingTime works from the end time alone, so the share can wait on it even if the dialog
 * could not be shown. dismissDialog may be called at any time and also stops further ticks.
 */
package com.calravo.chuchutui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.TextView;

import com.calravo.chuchutui.R;

/**
 * A small dialog counting down the seconds until the share opens WeChat; the share waits for
 * {@link #getRemainingTime()} before it sends.
 */
public class CountdownDialog {

    private final Context context;
    /**
     * Bound to the main looper, so ticks touch the views on the UI thread whichever thread calls
     * showCountdown.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog dialog;
    private TextView textView;
    /**
     * Uses uptime, which ignores changes to the wall clock, so the countdown length stays the same
     * if the user changes the time.
     */
    private long endTime;

    /**
     * Stops and dismisses at zero; otherwise redraws and reschedules itself.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long remaining = getRemainingTime();
            if (remaining <= 0) {
                dismissDialog();
                return;
            }
            updateText(remaining);
            // Never waits past the end: with 2500 ms left it waits 1000, then 1000, then 500, and
            // the next run sees zero or less and dismisses.
            handler.postDelayed(this, Math.min(1000, remaining));
        }
    };

    public CountdownDialog(Context context) {
        this.context = context;
    }

    /**
     * Shows the dialog for the given milliseconds, counting down in whole seconds.
     */
    public void showCountdown(long millis) {
        // Calling again restarts from the new length and reuses the existing dialog.
        endTime = SystemClock.uptimeMillis() + millis;
        if (dialog == null) {
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            dialog = new Dialog(context);
            dialog.setContentView(textView);
            dialog.setCancelable(false);
        }
        // Drops a pending tick so a second call does not leave two tick chains running at once.
        handler.removeCallbacks(tick);
        updateText(millis);
        try {
            dialog.show();
        } catch (RuntimeException e) {
            // The host window is gone; the countdown still runs for the share.
        }
        // With millis of zero or less the delay is not positive, so the tick runs on the next loop
        // and dismisses straight away.
        handler.postDelayed(tick, Math.min(1000, millis));
    }

    /**
     * Milliseconds left; negative once the countdown is over.
     */
    public long getRemainingTime() {
        // Computed on each call, not stored, so it is correct even when no tick is running.
        return endTime - SystemClock.uptimeMillis();
    }

    public boolean isShowingDialog() {
        return dialog != null && dialog.isShowing();
    }

    public void dismissDialog() {
        handler.removeCallbacks(tick);
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                // Already detached from its window.
            }
        }
    }

    private void updateText(long remainingMillis) {
        // Rounds up to whole seconds: (2500 + 999) / 1000 = 3, and 1000 ms still shows 1, so the
        // text never reads 0 while the dialog is shown.
        textView.setText(context.getString(R.string.countdown_open_wechat, (remainingMillis + 999) / 1000));
    }
}
