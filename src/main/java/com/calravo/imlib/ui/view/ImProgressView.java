/*
 * Spinner image that plays im_progress_anim at a constant speed while visible and clears it when
 * hidden or detached. The animation is loaded once per instance, and setVisibility is the only
 * place that starts it.
 */
package com.calravo.imlib.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.calravo.imlib.R;

/**
 * Description: 加载动画的View
 * 
 */
public class ImProgressView extends ImageView {

	private Animation progressAnimation;

	public ImProgressView(Context context) {
		super(context);
		initAnimation();
	}

	public ImProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAnimation();
	}

	public ImProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAnimation();
	}

	private void initAnimation() {
		progressAnimation = AnimationUtils.loadAnimation(getContext(),
				R.anim.im_progress_anim);
		// A linear interpolator keeps the speed even over the whole animation.
		LinearInterpolator lin = new LinearInterpolator();
		progressAnimation.setInterpolator(lin);

	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// 编辑模式下不处理动画
		if (isInEditMode()) {
			return;
		}
		// VISIBLE starts the animation again from its beginning, while GONE and INVISIBLE clear
		// it.
		if (visibility == View.GONE || visibility == View.INVISIBLE) {
			this.clearAnimation();
		} else {
			// 开启动画
			if (progressAnimation != null) {
				this.startAnimation(progressAnimation);
			}
		}
	}

	/**
	 * 清空播放中的动画
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		this.clearAnimation();
	}

}
