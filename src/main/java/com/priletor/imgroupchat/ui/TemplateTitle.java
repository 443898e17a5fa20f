/*
 * Builds the title bar in code rather than from a layout: a horizontal row with the back text, a
 * title that takes the remaining width, and two right-hand actions that start hidden. The default
 * back listener walks the view's context up to its Activity and calls onBackPressed, and
 * setBackListener replaces that listener outright. The right-hand actions appear only once text or
 * an image is set. Every visibility setter switches between VISIBLE and GONE, so hidden items take
 * up no space.
 */
package com.priletor.imgroupchat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title bar of the group chat screens: a back arrow (does what the system back does unless a listener is
 * set), the title, and an optional action text and action image on the right.
 */
public class TemplateTitle extends LinearLayout {
    private final TextView backView;
    private final TextView titleView;
    private final TextView moreTextView;
    private final ImageView moreImgView;

    public TemplateTitle(Context context) {
        this(context, null);
    }

    public TemplateTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converts 12 dp to pixels for this screen, e.g. 24 px at density 2. The value is used for
        // the bar's padding and for the gap after the back arrow.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        backView = new TextView(context);
        backView.setText("<");
        backView.setTextSize(18);
        backView.setPadding(0, 0, pad, 0);
        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        moreTextView = new TextView(context);
        moreTextView.setTextSize(15);
        moreTextView.setVisibility(GONE);
        moreImgView = new ImageView(context);
        moreImgView.setVisibility(GONE);
        addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 lets the title fill the space between the back text and the
        // actions, centred within it.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(moreTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(moreImgView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getContext() may be a wrapper such as a themed context, so the Activity is found
                // by unwrapping it; when no Activity is found, the click does nothing.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
    }

    private static Activity findActivity(Context context) {
        // Activity is itself a ContextWrapper, so the check inside the loop catches it before
        // unwrapping further. An application context ends the loop and returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setCanBack(boolean canBack) {
        backView.setVisibility(canBack ? VISIBLE : GONE);
    }

    /**
     * Replaces the default back behaviour, so a listener that still wants onBackPressed must call
     * it itself.
     */
    public void setBackListener(OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    /** Shows the action text on the right. */
    public void setMoreTextContext(String text) {
        moreTextView.setText(text);
        moreTextView.setVisibility(VISIBLE);
    }

    public void setMoreTextAction(OnClickListener listener) {
        moreTextView.setOnClickListener(listener);
    }

    /**
     * Enabled is set together with clickable because setting a click listener later makes the view
     * clickable again, and a disabled view still ignores clicks.
     */
    public void setMoreTextClickable(boolean clickable) {
        moreTextView.setClickable(clickable);
        moreTextView.setEnabled(clickable);
    }

    public void setMoreTextVisibility(boolean visible) {
        moreTextView.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Shows the action image on the right. */
    public void setMoreImg(int resId) {
        moreImgView.setImageResource(resId);
        moreImgView.setVisibility(VISIBLE);
    }

    public void setMoreImgAction(OnClickListener listener) {
        moreImgView.setOnClickListener(listener);
    }

    /** Hides the action image on true and shows it on false. */
    public void setMoreImgVisibility(boolean gone) {
        moreImgView.setVisibility(gone ? GONE : VISIBLE);
    }
}
