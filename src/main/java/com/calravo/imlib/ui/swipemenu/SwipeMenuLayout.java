/*
 * Lays out one list row as a content view with a menu view directly to its right, both shifted
 * left by a shared pixel offset so the menu slides into view. The owning list calls swipe while
 * the finger moves and settle on release; openMenu and closeMenu snap the offset to the full menu
 * width or to zero. Every change only requests a new layout, and the offset takes effect in
 * onLayout.
 */
package com.calravo.imlib.ui.swipemenu;

import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

/**
 * 列表的一行: 内容 view 加上藏在右侧的菜单 view, 左滑时内容左移露出菜单
 */
public class SwipeMenuLayout extends FrameLayout {

    private final View contentView;
    private final SwipeMenuView menuView;
    /**
     * Pixels the content is shifted left, kept between 0 and the menu width.
     */
    private int offset;
    private boolean open;

    public SwipeMenuLayout(View contentView, SwipeMenuView menuView) {
        super(contentView.getContext());
        this.contentView = contentView;
        this.menuView = menuView;
        this.menuView.setLayout(this);
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public View getContentView() {
        return contentView;
    }

    public SwipeMenuView getMenuView() {
        return menuView;
    }

    public boolean isOpen() {
        return open;
    }

    private int getMenuWidth() {
        int width = 0;
        // Each menu cell is laid out with its item's width.
        for (int i = 0; i < menuView.getChildCount(); i++) {
            // Negative widths such as MATCH_PARENT or WRAP_CONTENT count as zero, so only fixed
            // cell widths add up.
            width += Math.max(0, menuView.getChildAt(i).getLayoutParams().width);
        }
        return width;
    }

    /**
     * 手指横向移动时跟随, 最多露出整个菜单
     */
    void swipe(int distance) {
        // With a 200 px menu, a drag of 250 gives 200 and a drag of -30 gives 0.
        offset = Math.max(0, Math.min(getMenuWidth(), distance));
        requestLayout();
    }

    /**
     * 松手时露出超过一半则打开, 否则收起
     */
    void settle() {
        // With a 200 px menu the offset must exceed 100 to open; exactly 100 closes.
        if (offset > getMenuWidth() / 2) {
            openMenu();
        } else {
            closeMenu();
        }
    }

    public void openMenu() {
        open = true;
        offset = getMenuWidth();
        requestLayout();
    }

    public void closeMenu() {
        open = false;
        offset = 0;
        requestLayout();
    }

    int getOffset() {
        return offset;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        menuView.measure(MeasureSpec.makeMeasureSpec(getMenuWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(contentView.getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        contentView.layout(-offset, 0, width - offset, contentView.getMeasuredHeight());
        menuView.layout(width - offset, 0, width - offset + menuView.getMeasuredWidth(), contentView.getMeasuredHeight());
    }
}
