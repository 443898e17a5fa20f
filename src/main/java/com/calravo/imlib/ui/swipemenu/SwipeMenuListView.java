/*
 * Wraps every row of the given adapter in a SwipeMenuLayout and turns horizontal drags on a row
 * into menu swipes, while vertical drags keep scrolling the list. The down event records the start
 * point and the touched row and closes any other open row. A later horizontal move is intercepted,
 * the following moves drive that row's offset, and release settles it open or closed. Only one row
 * is tracked as open, and menu clicks and reaching the last row go to the registered listeners.
 */
package com.calravo.imlib.ui.swipemenu;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可左滑出菜单的 ListView: 每行由 SwipeMenuCreator 生成菜单, 点开的菜单项回调 OnMenuItemClickListener,
 * 滚动到最后一行时回调 OnLastItemVisibleListener
 */
public class SwipeMenuListView extends ListView implements AbsListView.OnScrollListener {

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private OnLastItemVisibleListener onLastItemVisibleListener;

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean swiping;
    /**
     * Row under the finger at the last down event, or null when that spot holds no
     * SwipeMenuLayout.
     */
    private SwipeMenuLayout touchedLayout;
    /**
     * Offset the touched row already had when the finger went down, so dragging an open row
     * continues from where it is shown.
     */
    private int downOffset;
    /**
     * The row left open by the last release; it is closed when another row is touched or when a
     * menu item click doesn't keep it open.
     */
    private SwipeMenuLayout openedLayout;
    /**
     * Whether the last row was visible at the previous scroll callback, so the listener fires once
     * each time it appears.
     */
    private boolean lastItemVisible;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOnScrollListener(this);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public void setOnLastItemVisibleListener(OnLastItemVisibleListener onLastItemVisibleListener) {
        this.onLastItemVisibleListener = onLastItemVisibleListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Every adapter is wrapped so its rows come back as SwipeMenuLayout; null clears the
        // adapter.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            View child = getChildAt(position - getFirstVisiblePosition());
            touchedLayout = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
            downOffset = touchedLayout != null && touchedLayout.isOpen() ? touchedLayout.getOffset() : 0;
            // 按到其它行时先收起已打开的菜单
            if (openedLayout != null && openedLayout != touchedLayout) {
                openedLayout.closeMenu();
                openedLayout = null;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && isHorizontalSwipe(ev)) {
            swiping = true;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moves that arrive here without interception, for example when no child took the
                // down event, still become a swipe here.
                if (!swiping && isHorizontalSwipe(ev)) {
                    swiping = true;
                }
                if (swiping && touchedLayout != null) {
                    int start = downOffset;
                    // Leftward finger travel adds to the start offset: an open row at 200 dragged
                    // 50 px to the right asks for 150, and swipe clamps the result.
                    touchedLayout.swipe((int) (start + downX - ev.getX()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping && touchedLayout != null) {
                    touchedLayout.settle();
                    openedLayout = touchedLayout.isOpen() ? touchedLayout : null;
                    swiping = false;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        // This needs a touched row, travel beyond the slop, and more horizontal than vertical
        // travel, so a move 30 px right and 40 px down stays a scroll.
        return touchedLayout != null && dx > touchSlop && dx > dy;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With the first item at 10, 5 visible and 15 in total, the end is reached; an empty list
        // never counts.
        boolean visible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
        // 只在最后一行刚出现时通知一次
        if (visible && !lastItemVisible && onLastItemVisibleListener != null) {
            onLastItemVisibleListener.onLastItemVisible();
        }
        // Stored even when no listener is set, so scrolling away and back fires again.
        lastItemVisible = visible;
    }

    /**
     * 把原 adapter 的每一行包进 SwipeMenuLayout
     */
    private class MenuAdapter implements ListAdapter, SwipeMenuView.OnSwipeItemClickListener {

        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout layout;
            if (convertView instanceof SwipeMenuLayout) {
                layout = (SwipeMenuLayout) convertView;
                // A recycled row may have been left open, so it is closed before it shows another
                // item; its menu is kept because ListView only hands back a view of the same view
                // type.
                layout.closeMenu();
                adapter.getView(position, layout.getContentView(), parent);
            } else {
                SwipeMenu menu = new SwipeMenu(getContext());
                // The menu type is the row's view type, so the creator can build a different menu
                // for each type.
                menu.setMenuType(adapter.getItemViewType(position));
                if (menuCreator != null) {
                    menuCreator.onCreateMenu(menu);
                }
                SwipeMenuView menuView = new SwipeMenuView(menu, SwipeMenuListView.this);
                menuView.setOnSwipeItemClickListener(this);
                layout = new SwipeMenuLayout(adapter.getView(position, null, parent), menuView);
            }
            // Set on every call because recycled rows move to new positions, and menu clicks
            // report this position.
            layout.getMenuView().setPosition(position);
            return layout;
        }

        @Override
        public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
            boolean keepOpen = false;
            if (onMenuItemClickListener != null) {
                keepOpen = onMenuItemClickListener.onMenuItemClick(view.getPosition(), menu, index);
            }
            // A listener that returns true keeps the open row open; with no listener it always
            // closes.
            if (!keepOpen && openedLayout != null) {
                openedLayout.closeMenu();
                openedLayout = null;
            }
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }

    public interface OnMenuItemClickListener {
        /**
         * @return true 时菜单保持打开
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }
}
