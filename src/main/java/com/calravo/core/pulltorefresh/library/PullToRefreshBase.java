/*
 * Base layout for pull-to-refresh widgets. The constructor sets the LinearLayout orientation from
 * the subclass's scroll direction, then wraps the subclass-created content view in a full-size
 * FrameLayout. Both abstract methods run during the superclass constructor, before subclass fields
 * are initialized, so their implementations must not rely on those fields.
 */
package com.calravo.core.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 可下拉刷新控件的基类: 内容控件(refreshable view)放在一个 FrameLayout 中, 由子类创建
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * 可拉动的方向
     */
    public enum Mode {
        PULL_FROM_START, PULL_FROM_END
    }

    /**
     * 控件的滚动方向
     */
    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    private T refreshableView;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // HORIZONTAL gives a horizontal LinearLayout; any other value, VERTICAL included, gives
        // vertical.
        setOrientation(getPullToRefreshScrollDirection() == Orientation.HORIZONTAL ? HORIZONTAL : VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        FrameLayout wrapper = new FrameLayout(context);
        wrapper.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(wrapper, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * @return 内容控件
     */
    public final T getRefreshableView() {
        return refreshableView;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public abstract Orientation getPullToRefreshScrollDirection();
}
