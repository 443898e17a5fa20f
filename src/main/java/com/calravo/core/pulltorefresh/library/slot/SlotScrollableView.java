/*
 * Horizontal row of images that scrolls downward like one reel of a slot machine, by moving its
 * translationY in steps posted on a Handler. start restores the row's images, sets the offset to
 * zero and posts the first step. Each scrollBy moves the row, wraps it back after a lap of 3 or 6
 * row heights, and asks checkStop whether to stop. requestStop or setSpeed(0) asks for a stop: a
 * positional stop waits until the offset within one row height lands in a narrow window and then
 * tells the StopListener, while a forced stop ends on the next tick. After a stop, showResult
 * swaps in the result image when the row's Y is near four row heights.
 */
package com.calravo.core.pulltorefresh.library.slot;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calravo.core.utils.display.DisplayUtils;

import java.util.ArrayList;

public class SlotScrollableView extends LinearLayout {


    /**
     * Set to 1 or 2; it multiplies both the lap height and the lap time, so the step per tick
     * stays the same and only the distance before the row wraps changes.
     */
    private int roundCount = 1;
    
	private static int baseDelay = 20;
	
	/**
	 * 0 means idle: start runs only from 0, and while a stop is pending at 0 the timing falls back
	 * to factor 1.
	 */
	private int speed = 0;
	
	private boolean focused = false;
	
	/**
	 * Distance scrolled in the current lap; it is compared with getScrollHeight for wrapping and
	 * reduced modulo one row height for stopping.
	 */
	private float scrollOffset = 0;
	
	/**
	 * Parallel lists: entry i of imageResIds is the original image of entry i of imageViews, and
	 * start uses them to undo showResult.
	 */
	private ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
	
	private ArrayList<Integer> imageResIds = new ArrayList<Integer>();
	
	private boolean stopping  = false;
	
	private boolean forceStop = false;
	
	private Handler handler;
	
	private Runnable scrollRunnable;
	
	private boolean spinLong;
	
	private StopListener listener;
	
	private int resultResId;
	
	public SlotScrollableView(Context context) {
		super(context);
		init(context);
	}
	
	public SlotScrollableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
	
    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
    }
	
    /**
     * 开始滚动
     * @param spin
     */
	public void start(boolean spin){
		// Calls are ignored while the row is running, so a running row keeps its speed and
		// position.
		if(speed != 0){
			return;
		}
		speed = 1;
		scrollOffset = 0;
		stopping = false;
		forceStop = false;
		spinLong = spin;
		if(spin){
			roundCount =2;
		}else{
			roundCount = 1;
		}
		for(int i=0;i<imageViews.size();i++){
			imageViews.get(i).setImageResource(imageResIds.get(i));
		}
		setTranslation(0);
		// Drops any queued step, so a restart during a pending stop leaves a single scroll loop.
		if(null != handler){
			handler.removeCallbacks(scrollRunnable);
		}
		scheduleNext();
	}
	
	/**
	 * true makes the next tick stop wherever the row is; false waits for the stop window in
	 * checkStop.
	 */
	public void requestStop(boolean currentRoundOnly){
		stopping = true;
		forceStop = currentRoundOnly;
	}
	
	private boolean checkStop(float totalScrollHeight){
		if(stopping){
			if(forceStop){
				logStop(" [ForceStop] distance-->" + totalScrollHeight%getViewTotalHeight() + "; getY-->" + getMyY());
				return true;
			}else{
				logScroll("totalScrollHeight-->" + totalScrollHeight + "; getViewTotalHeight-->" + getViewTotalHeight()
						+ "; distance-->" + totalScrollHeight%getViewTotalHeight());
				// Example with a 90 px row and a 30 px margin: one row height is 120 and the stop
				// height is 45 + 30 = 75, so the row stops when the offset modulo 120 falls
				// between 75 and 82.5.
				if(getStopHeight() <= totalScrollHeight%getViewTotalHeight() && getStopHeight()*1.1F >= totalScrollHeight%getViewTotalHeight()){
					logStop("; distance-->" + totalScrollHeight%getViewTotalHeight() + "; getY-->" + getMyY());
					// Only the positional stop removes queued steps, clears stopping and tells the
					// listener; the forced branch just returns true, so scrollBy posts no further
					// step.
					handler.removeCallbacks(scrollRunnable);
					stopping = false;
					if(null != listener){
						listener.onAllStopped();
					}
					return true;
				}
			}
		}
		return false;
	}
	
    private int getStopHeight() {
        return getHeight()/2 + getDefaultMargin(getContext());
    }
    
    private float getMyY(){
    	return com.nineoldandroids.view.ViewHelper.getY(this);
    }
    
    private void showResult(){
        // getY divided by one row height must lie between 3.8 and 4.2; for example, Y 480 with a
        // 120 px row gives 4.0, and every image becomes resultResId.
        if((getResultViewPosition()*0.95 <= getMyY()/getViewTotalHeight())
                && getResultViewPosition()*1.05 >= getMyY()/getViewTotalHeight()){
            for(ImageView iv : imageViews){
                iv.setImageResource(resultResId);
            }
            logStop(" display ResultView,  Y-Line-->" + getMyY()/getViewTotalHeight());
        }

    }
    
	private float getResultViewPosition(){
	    return 4;
	}
	
	public void setFocus(boolean focus){
		this.focused  = focus;
	}
	
	private void scheduleNext(){
		// The Handler is created on the first start, bound to the calling thread's Looper, and
		// reused afterwards so removeCallbacks finds the same runnable.
		if(null == handler){
			handler = new Handler();
			scrollRunnable = new Runnable() {
				@Override
				public void run() {
					scrollBy(getStep());
				}
			};
		}
		handler.postDelayed(scrollRunnable,getTimeLength());
	}
	
	public void setSpeed(int sp){
		if(sp == 0){
			// Speed 0 does not halt the row: it asks for a positional stop, and the row keeps
			// moving at factor 1 until it reaches the window.
			requestStop(false);
		}
		speed = sp;
	}
	
	private float getStep() {
        // roundCount cancels out, so the step is one row height times 0.06 times speed: a 120 px
        // row moves 7.2 px per tick at speed 1.
        return (1f * getScrollHeight() / getScrollDuration()) * baseDelay * getSafeSpeedFactor();
    }
	
	private long getScrollDuration() {
        return 1000 * roundCount;
    }
	
	private int getScrollHeight() {
        return getViewTotalHeight() * 3 * roundCount;
    }

	private int getViewTotalHeight() {
        return getHeight() + getDefaultMargin(getContext());
    }
    
    private void logScroll(String string) {
    }
	
    private void logStop(String string) {
    }
    
    private void resetScroll() {
        // A long spin restarts from translation 0, and a short spin jumps back three row heights.
        // Either way roundCount becomes 2, so later laps are six row heights long.
        if (spinLong) {
            setTranslation(0);
        } else {
            setTranslation(0 - getViewTotalHeight() * 3);
        }
        roundCount = 2;
    }
    
	private void scrollBy(float step) {
        com.nineoldandroids.view.ViewHelper.setTranslationY(this, getMyTranslationY() + step);
        scrollOffset += step;
        // Wrapping runs before checkStop so the stop check sees an offset within the current lap.
        if (scrollOffset >= getScrollHeight()) {
            scrollOffset = 0;
            resetScroll();
        }
        if (!checkStop(scrollOffset)) {
			handler.postDelayed(scrollRunnable, getTimeLength());
		}else{
		    showResult();
        }
    }
	
	private long getTimeLength() {
        // Integer division: 20 ms at speed 1, 10 at 2, 6 at 3 and 5 at 4.
        return baseDelay / getSafeSpeedFactor();
    }

	private int getSafeSpeedFactor() {
        return speed == 0 ? 1 : speed;
    }
	
	private float getMyTranslationY(){
		return com.nineoldandroids.view.ViewHelper.getTranslationY(this);
	}

	private void setTranslation(float value) {
       com.nineoldandroids.view.ViewHelper.setTranslationY(this, value);
    }
    
    public void addImage(Integer imgResId) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(imgResId);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = DisplayUtils.dip2px(getContext(), 5);
        params.rightMargin = DisplayUtils.dip2px(getContext(), 5);
        imageView.setLayoutParams(params);
        addView(imageView);

        // The last image added becomes the result image that showResult puts in every slot of the
        // row.
        imageResIds.add(imgResId);
        imageViews.add(imageView);
        resultResId = imgResId;
    }
    
    public void setListener(StopListener listener){
        this.listener = listener;
    }
    
    public interface StopListener{
        /**
         * Called when a positional stop completes; SlotScrollableView ignores the returned value.
         */
        int onAllStopped();
    }

    public static int getDefaultMargin(Context context) {
        // 10 dp, used both as each row's bottom margin in SlotView and as the gap counted into one
        // row height here.
        return DisplayUtils.dip2px(context, 10);
    }
	
}
