/*
 * Loading header that turns its image while the finger pulls, shrinks a progress bar when a pull
 * changes without touch, and runs a SlotView of scrolling image rows once refreshing starts. The
 * views used here (headerImage, headerText, contentLayout, progressBarLayout, slotView) come from
 * LoadingLayout, and every on* method overrides one of its hooks. onPull turns the image through
 * rotateMatrix around the pivot kept by updatePivot. onRefreshStarted moves the slot view once and
 * starts its rows, and onReset either undoes the turn or asks the rows to stop. The boolean passed
 * to each hook chooses between the text-and-image branch and the progress-bar or slot branch.
 */
package com.calravo.core.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calravo.core.R;
import com.calravo.core.pulltorefresh.library.PullToRefreshBase;
import com.calravo.core.pulltorefresh.library.slot.SlotView;

public class RotateLoadingLayout extends LoadingLayout {
	
	boolean slotStarted = false;
	private boolean slotLayoutDone = false;
	
	/**
	 * 下拉过程中图片旋转角度的计算方式：True表示按下拉比例的90倍旋转，False表示下拉过半后才开始旋转。
	 */
	private final boolean rotateWhilePulling;
	
	/**
	 * 图片旋转用的矩阵。
	 */
	private final Matrix rotateMatrix;
	
	private final Animation rotateAnimation;

	public RotateLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);

        // Read from the PullToRefresh styleable; when the attribute is absent, the image turns
        // from the first pixel of the pull.
        rotateWhilePulling = attrs.getBoolean(R.styleable.PullToRefresh_ptrRotateDrawableWhilePulling, true);

        rotateMatrix = new Matrix();
        // With the MATRIX scale type the ImageView draws through the matrix set below, so later
        // setRotate calls turn the image without a new layout.
        headerImage.setScaleType(ImageView.ScaleType.MATRIX);
        headerImage.setImageMatrix(rotateMatrix);

        // Makes two full turns about the view's own centre every 1200 ms at a constant rate and
        // restarts forever.
        rotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(LINEAR_INTERPOLATOR);
        rotateAnimation.setDuration(1200);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
	}
	
	/**
	 * 图片设置完成回调处理。
	 */
    @Override
    public void onLoadingDrawableSet(Drawable imageDrawable) {
        // A null drawable leaves the previous pivot in place.
        if (null != imageDrawable) {
            updatePivot(imageDrawable);
        }
    }

    /**
     * 更新旋转的中心点。
     */
    private void updatePivot(Drawable imageDrawable) {
    	// The pivot is half the intrinsic size, rounded: a 45 by 30 px drawable gives 23, 15.
    	pivotX = Math.round(imageDrawable.getIntrinsicWidth() / 2f);
    	pivotY = Math.round(imageDrawable.getIntrinsicHeight() / 2f);
    }
    
    private float pivotX, pivotY;

    @Override
    protected void onPull(float scaleOfLayout, boolean isFromTouch) {
        // Read again on every pull so the pivot follows the drawable shown now.
        if (null != headerImage && null != headerImage.getDrawable()) {
            updatePivot(headerImage.getDrawable());
        }

        float angle;
        // Worked values: when turning while pulling, scale 0.5 gives 45 degrees and 2.0 or more
        // stops at 180; otherwise scale 0.5 or less stays at 0, 0.75 gives 90 and 1.0 gives 180.
        if (rotateWhilePulling) {
            angle = Math.min(180f, scaleOfLayout * 90f);
        	
        } else {
            angle = Math.max(0f, Math.min(180f, scaleOfLayout * 360f - 180f));
        }
        
        if (isFromTouch) {
        	// 手指滑动引起的改变：图片按下拉比例旋转，最多180度。
        	rotateMatrix.setRotate(angle, pivotX, pivotY);
            headerImage.setImageMatrix(rotateMatrix);
		}else if(0f != scaleOfLayout){
			// 否则按比例控制进度条的高度。
			updateProgressBarHeight(scaleOfLayout);
		}
    }

    @Override
    protected void onRefreshing(final boolean doScroll) {
        // Only the scrolling case changes the text; otherwise the progress bar goes back to full
        // height.
        if (doScroll) {
            super.showRefreshingText(doScroll,"正在刷新");
        }else{
            updateProgressBarHeight(0);
        }
    }

    @Override
    protected void onReset(boolean animateY) {
    	// true undoes the turn left by onPull; false asks every slot row for a stop at its stop
    	// position, so the rows slow to speed factor 1 and keep moving instead of halting at once.
    	if(animateY){
    		headerImage.clearAnimation();
        	resetMatrix();
		}else{
			slotView.stopSlots();
		}
    }
    
    private void resetMatrix() {
        if (null != rotateMatrix) {
        	rotateMatrix.reset();
            headerImage.setImageMatrix(rotateMatrix);
        }
    }

    @Override
    protected void onRefreshStarted(boolean animateY) {
    	setSlotViewLayout(slotView);
        // startSlots sets the speed level back to 1, so the two cycleSpeed calls leave every row
        // at speed 3.
        slotView.startSlots();//开始滚动
        slotView.cycleSpeed();//切换速度
        slotView.cycleSpeed();
        slotStarted = true;
    }
    
    @Override
    protected void onReleaseToRefresh(boolean animateY) {
    	if(animateY){//释放刷新的时候修改文字
    		headerText.setText("释放刷新");
		}else{
            // updateProgressBarHeight(1) multiplies the height by 1 - 1, so the bar collapses to
            // zero height.
            updateProgressBarHeight(1);
        }
    }

    @Override
    protected int getDefaultDrawableResId() {
        return R.drawable.default_ptr_rotate;
    }

    /**
     * 调整Slot布局的上边距，只执行一次
     */
    private void setSlotViewLayout(SlotView slotView){
    	// The guard is needed because topMargin is reduced in place; running this again would lift
    	// the slot view once more on every refresh.
    	if(!slotLayoutDone){
    		slotLayoutDone = true;
    		RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) slotView.getLayoutParams();
    		// Heights are read now, so both views must already be laid out. Division comes first:
    		// a 600 px slot view and a 150 px content layout give 600/6*4 - 150 = 250, which lifts
    		// the view by 250 px; a negative result moves it down.
    		int upMove = slotView.getHeight()/6*4 - contentLayout.getHeight();
    		rllp.topMargin -= upMove;
    		slotView.setLayoutParams(rllp);
    	}
    }
    
    /**
     * 更新进度条高度，比例大于1时不处理。
     */
    private void updateProgressBarHeight(float scaleOfLayout) {
		// Any scale up to 1 applies: 0 keeps the full dimen height, 0.25 keeps 75 percent and 1
		// gives zero.
		if(!(1<scaleOfLayout)){
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) progressBarLayout.getLayoutParams();
			params.height = (int) (getContext().getResources().getDimension(R.dimen.slot_progress_bar_height)*(1-scaleOfLayout));
			progressBarLayout.setLayoutParams(params);
        }
	}
}
