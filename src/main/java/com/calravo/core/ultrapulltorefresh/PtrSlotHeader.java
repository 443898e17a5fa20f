/*
 * Pull-to-refresh header that inflates a slot-machine layout and drives its SlotView and a
 * shrinking progress image from the PtrFrameLayout callbacks. While the user drags, the bar's
 * height shrinks as the pull ratio grows, and reset or completion restores it to full height. On
 * the first refresh-prepare it shifts the slot upward once and sets the frame's keep-header
 * offset. Then the slot is prepared, held and started when refreshing begins. The once-only flag
 * is shared state that stops the margin shift from being applied again on later refreshes.
 */
package com.calravo.core.ultrapulltorefresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calravo.core.R;
import com.calravo.core.pulltorefresh.library.slot.SlotView;
import com.calravo.core.utils.display.DisplayUtils;
import com.calravo.refresh.ultrapulltorefresh.ptr.PtrFrameLayout;
import com.calravo.refresh.ultrapulltorefresh.ptr.PtrUIHandler;
import com.calravo.refresh.ultrapulltorefresh.ptr.indicator.PtrIndicator;

public class PtrSlotHeader extends FrameLayout implements PtrUIHandler {

    // ---------- view ----------
    protected ImageView headerImage;
    /**
     * Looked up by id in initViews, so it is null until inflation has run.
     */
    protected SlotView slotView;
    protected ImageView progressBar; //进度条，高度随拉动距离而变化

    // ========================================

    //标记插槽的界面大小修正只需要一次
    private boolean slotViewLaidOut = false; //目的：避免插槽多次修正导致多次偏移显示

    // ========================================

    public PtrSlotHeader(Context context) {
        super(context);
        initViews();
    }

    public PtrSlotHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PtrSlotHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PtrSlotHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * 初始化头部视图
     */
    public void initViews() {
        // Passing this as root attaches the inflated children directly to this FrameLayout, so the
        // findViewById calls below search them.
        inflate(getContext(), R.layout.pull_to_refresh_header_slot, this);

        slotView = (SlotView) findViewById(R.id.iv_big_ptr_header);
        progressBar = (ImageView) findViewById(R.id.slot_progress_bar);
        headerImage = (ImageView) findViewById(R.id.iv_header);
    }

    // ========================================
    // 头部各个状态的UI变化

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // 重置插槽
        slotView.reset();
        // 每下拉一轮需要重置进度条
        setProgressBarHeight(0);
    }

    /**
     * Runs before refreshing begins, so the views are laid out and their heights can be read for
     * the position fix.
     */
    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // 刷新前，以供必要的初始化操作
        // 纠正插槽的界面布局位置
        setSlotViewLayout(frame);
        // 插槽进入准备状态
        slotView.prepare();
        slotView.hold();
        slotView.hold();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // 复位进度条
        setProgressBarHeight(0);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // 开始刷新，启动插槽动画
        slotView.start();
    }

    /**
     * Only drag movement updates the bar. Movement while the frame settles without touch leaves
     * the bar as it was.
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // 根据相对比例，设置转轮(progress bar)的高度
        if (isUnderTouch) {
            // Float division gives the pull ratio, e.g. 100px pulled on a 400px header gives 0.25,
            // and the bar becomes 75% of its full height.
            setProgressBarHeight(1.0f * ptrIndicator.getCurrentPosY() / ptrIndicator.getHeaderHeight());
        }
    }

    // ========================================
    // 自定义方法

    /**
     * 修正插槽的位置，并设置刷新时保持的头部偏移
     * @param frame PtrFrameLayout
     */
    private void setSlotViewLayout(PtrFrameLayout frame) {
        // The margin change below is relative, so running it on every refresh would move the slot
        // further up each time.
        if (!slotViewLaidOut) { // 只执行一次即可
            slotViewLaidOut = true;
            // This cast requires the slot's parent in the inflated layout to be a RelativeLayout,
            // otherwise a ClassCastException is thrown.
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) slotView.getLayoutParams();
            // 向上偏移：插槽高度的4/6减去头部图片高度
            int bottomAnimatedOffset = slotView.getHeight() / 6 * 4;
            int topRefreshedOffset = headerImage.getHeight();
            int slotViewLaySetOffset = bottomAnimatedOffset - topRefreshedOffset;
            relativeLayoutParams.topMargin -= slotViewLaySetOffset;
            slotView.setLayoutParams(relativeLayoutParams);
            // 显示规正
            frame.setOffsetToKeepHeaderWhileLoading(this.getHeight() / 5 - DisplayUtils.dip2px(getContext(), 20));
        }
    }

    /**
     * 手动设置转轮进度条高度，实现滑动效果
     * @param ratio ptr拖动相对偏移距离的百分比率
     */
    private void setProgressBarHeight(float ratio) {
        // The negated test also lets NaN through (zero offset over a zero header height), and
        // (int) of NaN gives height 0. Ratios above 1 leave the last height in place.
        if (!(1 < ratio)) { // 比例大于1时不再更新
            LinearLayout.LayoutParams progressBarLayoutParams = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
            // A ratio of 0 gives the full dimension height, and 0.5 gives half of it.
            progressBarLayoutParams.height = (int) (getResources().getDimension(R.dimen.slot_progress_bar_height) * (1 - ratio));
            progressBar.setLayoutParams(progressBarLayoutParams);
        }
    }

}
