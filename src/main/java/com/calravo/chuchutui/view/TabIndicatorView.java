/*
 * Tab indicator that inflates an icon and a label into itself and acts as a checkable view. A
 * click toggles its checked state; setChecked swaps the icon to the checked or unchecked drawable
 * when one is set and plays a short bounce on the icon whenever it is checked.
 */
package com.calravo.chuchutui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calravo.chuchutui.R;
import com.calravo.core.fonts.CustomTextView;

/**
 * Indicator
 */

public class TabIndicatorView extends LinearLayout implements Checkable{

    /**
     * Found in initView, which every constructor calls, so it is set before setChecked can run.
     */
    private ImageView            icon;
    private CustomTextView       label;
    private boolean              checked;
    /**
     * Either may stay null, in which case setChecked leaves the current image in place.
     */
    private Drawable             checkedIcon;
    private Drawable             uncheckedIcon;

    public TabIndicatorView(Context context) {
        super(context);
        initView(context);
    }

    public TabIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TabIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TabIndicatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_tab_indicator, this);
        icon = (ImageView) findViewById(R.id.image);
        label = (CustomTextView) findViewById(R.id.text);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        if(checked) {
            if(checkedIcon != null) {
                icon.setImageDrawable(checkedIcon);
            }
            // Runs on every call with true, so checking an already checked tab replays the
            // animation.
            playScaleAnimation();
        } else {
            if(uncheckedIcon != null) {
                icon.setImageDrawable(uncheckedIcon);
            }
        }
    }

    /**
     * 播放Icon的缩放动画
     */
    private void playScaleAnimation () {
        // Both axes share the keyframes 1, 0.8, 1, 1.2 and back to 1, shrinking then growing past
        // full size, over the set's 300 ms duration.
        ObjectAnimator animScaleX = ObjectAnimator.ofFloat(icon, "scaleX", 1f, 0.8f, 1f, 1.2f, 1f);
        ObjectAnimator animScaleY = ObjectAnimator.ofFloat(icon, "scaleY", 1f, 0.8f, 1f, 1.2f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.playTogether(animScaleX, animScaleY);
        animatorSet.start();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        // Toggling first means click listeners run by the base performClick already see the new
        // state.
        toggle();
        return super.performClick();
    }
}
