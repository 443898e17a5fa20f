/*
 * Header view for pull-to-refresh built entirely in code: a RelativeLayout holds the
 * image-and-text content, with a SlotView below it and a progress strip below that, placed against
 * the top or bottom edge according to mode. The constructor sets the initial text and the drawable
 * chosen by the subclass. Subclasses render the pull, release, refreshing and reset states through
 * the abstract hooks.
 */
package com.calravo.core.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calravo.core.R;
import com.calravo.core.pulltorefresh.library.PullToRefreshBase;
import com.calravo.core.pulltorefresh.library.slot.SlotView;

/**
 * 下拉刷新头部: 图片、文字、插槽和高度随下拉变化的进度条, 各状态的表现由子类实现
 */
public abstract class LoadingLayout extends FrameLayout {

    /**
     * Shared stateless interpolator for subclass animations.
     */
    protected static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

    /**
     * 头部内容(图片与文字)
     */
    protected RelativeLayout contentLayout;
    protected ImageView headerImage;
    protected TextView headerText;
    protected SlotView slotView;
    protected View progressBarLayout;

    protected final PullToRefreshBase.Mode mode;
    protected final PullToRefreshBase.Orientation scrollDirection;

    public LoadingLayout(Context context, PullToRefreshBase.Mode mode,
                         PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context);
        this.mode = mode;
        this.scrollDirection = scrollDirection;

        RelativeLayout root = new RelativeLayout(context);

        contentLayout = new RelativeLayout(context);
        // The slot view's BELOW rule refers to this id, so changing one without the other breaks
        // the vertical stacking.
        contentLayout.setId(R.id.iv_header);
        headerImage = new ImageView(context);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
        contentLayout.addView(headerImage, imageParams);
        headerText = new TextView(context);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentLayout.addView(headerText, textParams);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // PULL_FROM_END pins the content to the top of the header and every other mode to the
        // bottom, matching the gravity used for root below.
        contentParams.addRule(mode == PullToRefreshBase.Mode.PULL_FROM_END
                ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
        root.addView(contentLayout, contentParams);

        slotView = new SlotView(context);
        // The progress strip is placed BELOW this id, so it always sits under the slot view.
        slotView.setId(R.id.iv_big_ptr_header);
        RelativeLayout.LayoutParams slotParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        slotParams.addRule(RelativeLayout.BELOW, R.id.iv_header);
        slotParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        root.addView(slotView, slotParams);

        // The bar's width fills the container, and its height is fixed by the
        // slot_progress_bar_height dimension, truncated to whole pixels.
        LinearLayout progressContainer = new LinearLayout(context);
        progressContainer.setOrientation(LinearLayout.VERTICAL);
        progressBarLayout = new View(context);
        progressContainer.addView(progressBarLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) context.getResources().getDimension(R.dimen.slot_progress_bar_height)));
        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressParams.addRule(RelativeLayout.BELOW, R.id.iv_big_ptr_header);
        root.addView(progressContainer, progressParams);

        // The root is only as tall as its content and sits at the top for PULL_FROM_END and at the
        // bottom for PULL_FROM_START, so any extra header height stays empty on the other side.
        addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                mode == PullToRefreshBase.Mode.PULL_FROM_END ? Gravity.TOP : Gravity.BOTTOM));

        headerText.setText("下拉刷新");
        // getDefaultDrawableResId and onLoadingDrawableSet run inside the superclass constructor,
        // before subclass fields are initialized, so they must not depend on them; the initial
        // text is the same for every mode.
        Drawable imageDrawable = ContextCompat.getDrawable(context, getDefaultDrawableResId());
        headerImage.setImageDrawable(imageDrawable);
        onLoadingDrawableSet(imageDrawable);
    }

    /**
     * 刷新中显示文字
     */
    protected void showRefreshingText(boolean doScroll, String text) {
        headerText.setText(text);
    }

    protected abstract int getDefaultDrawableResId();

    protected abstract void onLoadingDrawableSet(Drawable imageDrawable);

    /**
     * These state hooks are never called from this class; whatever drives the pull supplies
     * scaleOfLayout and isFromTouch.
     */
    protected abstract void onPull(float scaleOfLayout, boolean isFromTouch);

    protected abstract void onRefreshStarted(boolean animateY);

    protected abstract void onRefreshing(boolean animateY);

    protected abstract void onReleaseToRefresh(boolean animateY);

    protected abstract void onReset(boolean animateY);
}
