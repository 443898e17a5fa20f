/*
 * Shows a cancelable progress dialog with a Fresco-driven animated image and a tip line,
 * optionally sliding a hint block upward as it appears. The dialog is built once in the
 * constructor and registers this object as its cancel and dismiss listener, which forwards those
 * events to whatever listeners the caller has set. As a resume/pause callback it shows itself with
 * fixed text on resume and dismisses on pause. When no tip text is given, one random entry from a
 * string array is picked and then reused across instances through a static field.
 */
package com.priletor.basebusiness.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnDismissListener;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priletor.basebusiness.R;
import com.priletor.core.mvp.view.control.ResumePauseCallbacks;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.strings.StringUtils;
import com.calravo.core.widget.CustomImageView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Random;

/**
 * 加载中的弹出进度框
 * 取消事件和消失事件均转发给外部设置的监听器
 */
public class LoadingDialog implements OnCancelListener, OnDismissListener, ResumePauseCallbacks {

    private Context context;
    private Dialog dialog = null;
    private CustomImageView imageView = null;
    private TextView tipsView = null;
    private LinearLayout hintContainer;
    private OnCancelListener cancelListener;
    private OnDismissListener dismissListener;
    private String[] tips;
    private Random random;
    /**
     * Static, so the first randomly picked tip is kept for the life of the process and shared by
     * every LoadingDialog.
     */
    private static String cachedTip = null;

    public LoadingDialog(Context context) {
        this.context = context;
        initDialog(context);
    }

    @SuppressLint("InflateParams")
    private void initDialog(Context context) {
        dialog = new Dialog(context, R.style.loading_dialog);
        View loading = LayoutInflater.from(context).inflate(R.layout.light_loading_dialog, null);

        imageView = (CustomImageView) loading.findViewById(R.id.progressDialogImage);
        tipsView = (TextView) loading.findViewById(R.id.progressDialogTips);
        hintContainer = (LinearLayout) loading.findViewById(R.id.hint_container);
        tips = context.getResources().getStringArray(R.array.loading_progress_tips_array);
        random = new Random();

        // Because this object is the registered listener, later calls to setOnCancelListener or
        // setOnDismisslListener still take effect without touching the Dialog.
        dialog.setOnCancelListener(this);
        dialog.setOnDismissListener(this);

        dialog.setContentView(loading);
        // Back press cancels and so reaches onCancel; touches outside the dialog do not cancel it.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        loadAnimatedImage(imageView, context);
    }

    private void loadAnimatedImage(SimpleDraweeView graView, Context context) {
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse("res://" + context.getPackageName() + "/" + R.drawable.share_loading))
                .build();
        graView.setController(controller);
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.cancelListener = onCancelListener;
    }

    public void setOnDismisslListener(OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
    }

    public void showDialog(boolean isHintAnimation, String tipText) {
        try {
            // Does nothing if the dialog is already showing, so repeated calls, such as onResume
            // on every resume, do not stack.
            if (dialog != null && !dialog.isShowing() && context != null) {
                if (hintContainer != null) {
                    if (isHintAnimation) {
                        hintContainer.setVisibility(View.VISIBLE);
                        // These are pixel offsets for the animation: with top 0 and density 2.0,
                        // startY is -100 and endY is -400, so the hint moves 150dp further up over
                        // 600 ms and, with fillAfter, stays there.
                        final int startY = hintContainer.getTop() - dip2px(context, 50);
                        final int endY = startY - dip2px(context, 150);
                        final int startX = hintContainer.getLeft();
                        final int endX = startX;
                        TranslateAnimation animation = new TranslateAnimation(startX, endX, startY, endY);
                        animation.setInterpolator(new AccelerateDecelerateInterpolator());
                        animation.setDuration(600);
                        animation.setFillAfter(true);
                        hintContainer.startAnimation(animation);
                    } else {
                        hintContainer.setVisibility(View.GONE);
                    }
                }
                setTipText(tipText);
                dialog.show();
            }
        } catch (Exception e) {
            LogUtils.error(String.valueOf(e.getMessage()));
        }
    }

    private void setTipText(String tipText) {
        try {
            if (tipsView != null) {
                // An empty argument falls back to the cached random tip; a non-empty one is shown
                // as given and leaves the cache unchanged.
                if (StringUtils.isEmpty(tipText)) {
                    if (tips != null) {
                        if (TextUtils.isEmpty(cachedTip)) {
                            // nextInt returns 0 to length-1; an empty array makes it throw, which
                            // the catch below absorbs, leaving the text unchanged.
                            int index = random.nextInt(tips.length);
                            cachedTip = tips[index];
                        }
                        tipsView.setText(cachedTip);
                    }
                } else {
                    tipsView.setText(tipText);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Dismisses only a showing dialog; exceptions from dismiss are logged, not thrown.
     */
    public void dismissDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            LogUtils.error(String.valueOf(e.getMessage()));
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onResume() {
        // Passes non-empty text, so the random tip is not used here, and the hint is hidden.
        this.showDialog(false, "加载中。。。");
    }

    @Override
    public void onPause() {
        this.dismissDialog();
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private int dip2px(Context ctx, float dpValue) {
        try {
            final float scale = ctx.getResources().getDisplayMetrics().density;

            return (int) (dpValue * scale + 0.5f);
        } catch (Exception e) {
            LogUtils.error("dip2px occur Exception::", e);
            return (int) dpValue;
        }
    }
}
