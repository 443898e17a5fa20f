/*
 * Scroll listener that forwards every scroll to a ScrollCallback and decides when to ask it for
 * the next page. The check runs only when scrolling settles to idle, reading the attached
 * adapter's item count and the last visible position from the layout manager. lastLoadCount is the
 * only state and is kept until reset.
 */
package com.priletor.core.widget.recyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Asks for the next page when the list stops near its end: once the last visible row is within
 * THRESHOLD rows of the end, onLoadMore runs, at most once per list length. reset forgets that
 * length, for a list that is loaded again from its first page.
 */
public class OnScrollListener extends RecyclerView.OnScrollListener {

    public interface ScrollCallback {
        void onScrolled(RecyclerView recyclerView, int dx, int dy);

        void onLoadMore();
    }

    private static final int THRESHOLD = 5;

    private final ScrollCallback callback;
    /**
     * Item count when onLoadMore last ran; 0 before the first request and after reset.
     */
    private int lastLoadCount;

    public OnScrollListener(ScrollCallback callback) {
        this.callback = callback;
    }

    public void reset() {
        lastLoadCount = 0;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // callback may be null; then scrolls are not passed on and checkLoadMore never asks for a
        // page.
        if (callback != null) {
            callback.onScrolled(recyclerView, dx, dy);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            checkLoadMore(recyclerView);
        }
    }

    private void checkLoadMore(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // The count is of whichever adapter is attached, so under HeaderFooterRVAdapter header and
        // footer rows count toward it.
        int total = adapter == null ? 0 : adapter.getItemCount();
        // An unsupported layout manager gives NO_POSITION (-1), which still passes the test when
        // total is 1 to 4, since total - 5 is then -1 or less.
        int lastVisible = findLastVisiblePosition(recyclerView.getLayoutManager());
        // With 20 rows, a last visible row of 15 or more asks for more, and nothing more is asked
        // until the list has grown past 20.
        if (callback != null && total > lastLoadCount && lastVisible >= total - THRESHOLD) {
            // Stored before the callback runs, so another idle stop at the same length does not
            // ask again even if the page has not arrived yet.
            lastLoadCount = total;
            callback.onLoadMore();
        }
    }

    private static int findLastVisiblePosition(RecyclerView.LayoutManager manager) {
        // GridLayoutManager extends LinearLayoutManager, so grids take this branch too.
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            // Passing null lets the manager allocate one entry per span; the largest entry is the
            // last visible row.
            int[] last = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            // Spans with no visible row report NO_POSITION, which max drops unless every span
            // does.
            int max = RecyclerView.NO_POSITION;
            for (int position : last) {
                max = Math.max(max, position);
            }
            return max;
        }
        return RecyclerView.NO_POSITION;
    }
}
