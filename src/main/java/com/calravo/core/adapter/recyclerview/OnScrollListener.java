package com.calravo.core.adapter.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Scroll listener that pauses Fresco image loading during a fling and, when a ScrollCallback is
 * set, reports on each scroll event a load-more trigger near the end, the scroll direction, the
 * visible range (throttled and unthrottled) and the raw deltas. Visible positions come from the
 * layout manager; direction is kept in a field between events so small movements do not flip it.
 */
public class OnScrollListener extends RecyclerView.OnScrollListener {

    private static final int DEF_THRESHOLD = 5;
    private static final long DEF_MIN_INTERVAL = 5 * 1000L;

    /**
     * onLoadMore fires once at most this many items lie past the last visible one; default 5.
     */
    private int threshold = DEF_THRESHOLD;
    /**
     * Minimum gap between onScrollRange reports; default 5000 ms.
     */
    private long minIntervalMillis = DEF_MIN_INTERVAL;

    private ScrollCallback callback;
    private int pendingCount = 0;
    /**
     * Starts at 0, so the first scroll event always reports a range.
     */
    private long lastLoadTime;
    private boolean scrollUp;
    private boolean enabled = true;

    public OnScrollListener(ScrollCallback callback, int threshold, long minIntervalMillis) {
        this.callback = callback;
        this.threshold = threshold;
        this.minIntervalMillis = minIntervalMillis;
    }

    /**
     * With no callback only the Fresco pause and resume run until setOnScrollListener supplies
     * one.
     */
    public OnScrollListener() {
        this(null);
    }

    public OnScrollListener(ScrollCallback callback) {
        this(callback, DEF_THRESHOLD, DEF_MIN_INTERVAL);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Settling is the fling after the finger lifts, when loads are paused; a new drag or
        // coming to rest resumes them.
        switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_IDLE:
                if (Fresco.getImagePipeline().isPaused()) {
                    Fresco.getImagePipeline().resume();
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                Fresco.getImagePipeline().pause();
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (callback == null) return;
        int[] range = getVisiblePositions(recyclerView.getLayoutManager());
        // Fixed order per event: load-more check, direction update, range reports, then raw
        // deltas.
        checkLoadMore(recyclerView, range);
        boolean scrollUp = updateScrollDirection(recyclerView, dx, dy);

        reportScroll(range, scrollUp);
        callback.onScrollChanged(recyclerView, dx, dy);
    }

    public void setOnScrollListener(ScrollCallback callback) {
        this.callback = callback;
    }

    private void checkLoadMore(RecyclerView recyclerView, int[] range) {
        int total = countItems(recyclerView);
        // Example: 20 items, threshold 5: fires once the last visible position reaches 14, and
        // again on every later scroll event while it stays there, so the callback must ignore
        // repeats. With no adapter, total is 0 and 0 >= -1 - threshold holds, so it fires on every
        // event.
        if (range[1] >= total - 1 - threshold) {
            callback.onLoadMore();
        }
    }

    private int countItems(RecyclerView recyclerView) {
        return (recyclerView.getAdapter() == null) ? 0 : recyclerView.getAdapter().getItemCount();
    }

    private void reportScroll(int[] range, boolean scrollUp) {
        long now = System.currentTimeMillis();
        // Last minus first, e.g. first 3 and last 10 give 7.
        int total = Math.abs(range[0] - range[1]);
        callback.onScrollUpdate(range[0], total, scrollUp);
        // onScrollUpdate goes out on every event; onScrollRange at most once per
        // minIntervalMillis.
        if (now - lastLoadTime > minIntervalMillis) {
            callback.onScrollRange(range[0], total);
            lastLoadTime = now;
        }
    }

    private int[] getVisiblePositions(RecyclerView.LayoutManager layoutManager) {
        int[] range = new int[2];
        // With no layout manager both ends stay 0.
        if (layoutManager == null) return range;
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            range[0] = llm.findFirstVisibleItemPosition();
            range[1] = llm.findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            range[0] = grid.findFirstVisibleItemPosition();
            range[1] = grid.findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggered = (StaggeredGridLayoutManager) layoutManager;

            // Each call fills one position per span into its own array; the smallest first and
            // the largest last position across all spans are kept.
            int leftMin = RecyclerView.NO_POSITION;
            // E.g. first positions [4, 2, -1] give 2; if every span reports -1, NO_POSITION is
            // kept.
            for (int pos : staggered.findFirstVisibleItemPositions(null)) {
                if (pos != RecyclerView.NO_POSITION && (leftMin == RecyclerView.NO_POSITION || pos < leftMin)) {
                    leftMin = pos;
                }
            }
            int rightMax = RecyclerView.NO_POSITION;
            // NO_POSITION is -1, so empty spans never raise the maximum; e.g. last positions [9,
            // 11, -1] give 11.
            for (int pos : staggered.findLastVisibleItemPositions(null)) {
                rightMax = Math.max(rightMax, pos);
            }
            range[0] = leftMin;
            range[1] = rightMax;
        }
        return range;
    }

    private boolean updateScrollDirection(RecyclerView recyclerView, int dx, int dy) {

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Without a layout manager the stored direction is returned and no callback is made.
        if (layoutManager == null) return scrollUp;

        if (layoutManager instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();

            switch (orientation) {
                case RecyclerView.HORIZONTAL:
                    // 10-pixel dead zone: a delta within -10..10 keeps the previous direction,
                    // positive (toward later items) sets false, negative sets true; e.g. dy 25
                    // gives false, dy -4 leaves it unchanged.
                    if (dx > 10) {
                        scrollUp = false;
                    } else if (dx < -10) {
                        scrollUp = true;
                    }
                    break;
                case RecyclerView.VERTICAL:
                    if (dy > 10) {
                        scrollUp = false;
                    } else if (dy < -10) {
                        scrollUp = true;
                    }
                    break;
            }

        } else if (layoutManager instanceof GridLayoutManager) {

            // 不管横向还是竖向，都是按照y轴计算。
            if (dy > 10) {
                scrollUp = false;
            } else if (dy < -10) {
                scrollUp = true;
            }

        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();

            switch (orientation) {
                case RecyclerView.HORIZONTAL:
                    if (dx > 10) {
                        scrollUp = false;
                    } else if (dx < -10) {
                        scrollUp = true;
                    }
                    break;
                case RecyclerView.VERTICAL:
                    if (dy > 10) {
                        scrollUp = false;
                    } else if (dy < -10) {
                        scrollUp = true;
                    }
                    break;
            }
        }

        // Called on every event, whether or not the direction changed.
        callback.onScrollDirectionChanged(scrollUp);
        return scrollUp;
    }

    public static interface ScrollCallback {

        void onLoadMore();

        void onScrollRange(int firstVisible, int visibleCount);

        void onScrollUpdate(int firstVisible, int visibleCount, boolean scrollUp);

        void onScrollChanged(RecyclerView rv, int dx, int dy);

        void onScrollDirectionChanged(boolean scrollUp);
    }

}
