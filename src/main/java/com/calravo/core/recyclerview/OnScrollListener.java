/*
 * Pauses Fresco's image pipeline while a flung list settles and resumes it when scrolling stops or
 * a fresh drag starts, and reports scrolling to an optional callback. On each scroll it finds the
 * first and last visible positions for linear, grid or staggered layouts. It updates a direction
 * flag once dx or dy passes a 10 pixel dead zone. It then sends progress on every event and a
 * report at most once per interval. When scrolling stops, it asks for more data if the last
 * visible position is within threshold items of the end, at most once per item count.
 */
package com.calravo.core.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.facebook.drawee.backends.pipeline.Fresco;

public class OnScrollListener extends RecyclerView.OnScrollListener {

    public interface ScrollCallback {
        void onScrolled(RecyclerView recyclerView, int dx, int dy);

        void onScrollReport(int firstVisiblePosition, int visiableSize);

        void onScrollProgress(int firstVisiblePosition, int visiableSize, boolean isScrollUp);

        void onLoadMore();

        void onDirectionChanged(boolean isScrollUp);
    }

    private int scrollState;
    /**
     * Time of the last onScrollReport. Starting at 0 makes the first report go out on the first
     * scroll.
     */
    private long lastScrollTime;
    /**
     * Filled only in onScrolled while a callback is set. checkLoadMore reuses the value from the
     * last scroll event instead of measuring again.
     */
    private int[] visiblePositions;
    /**
     * These defaults are replaced by every constructor.
     */
    private int threshold = 5;
    private long intervalMillis = 5 * 1000;
    /**
     * Item count at the last onLoadMore, so reaching the end asks only once per count.
     */
    private int lastLoadCount = 0;
    /**
     * True after a move toward the start of the list, false after one toward the end; the value is
     * kept between events.
     */
    private boolean scrollForward;
    private ScrollCallback callback;

    public OnScrollListener(ScrollCallback callback, int threshold, long intervalMillis) {
        super();
        this.callback = callback;
        this.threshold = threshold;
        this.intervalMillis = intervalMillis;
    }

    public OnScrollListener() {
        this(null);
    }

    public OnScrollListener(ScrollCallback callback) {
        this(callback, 5, 5 * 1000);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // Load-more is checked only when scrolling stops, not while the list moves.
                checkLoadMore(recyclerView, visiblePositions);
                resumeImages();
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                if (this.scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // dragged again while the list is still settling
                    pauseImages();
                } else {
                    // A drag starting from idle keeps images loading. Only settling, or a drag
                    // that interrupts it, pauses them.
                    resumeImages();
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                pauseImages();
                break;
        }
        // Saved after the switch so the next DRAGGING event can see the previous state.
        scrollState = newState;
    }

    private void resumeImages() {
        // The isPaused checks keep pause and resume from being called on a pipeline already in
        // that state.
        if (Fresco.getImagePipeline().isPaused()) {
            Fresco.getImagePipeline().resume();
        }
    }

    private void pauseImages() {
        if (!Fresco.getImagePipeline().isPaused()) {
            Fresco.getImagePipeline().pause();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (this.callback != null) {
            visiblePositions = findVisiblePositions(recyclerView.getLayoutManager());
            dispatchScroll(visiblePositions, updateDirection(recyclerView, dx, dy));
            this.callback.onScrolled(recyclerView, dx, dy);
        }
    }

    public void setOnScrollListener(ScrollCallback listener) {
        this.callback = listener;
    }

    private void checkLoadMore(RecyclerView recyclerView, int[] visiblePositions) {
        int toalPositions = countItems(recyclerView);

        // Example with threshold 5: 40 items and last visible position 36 at idle gives 36 > 0 and
        // 36 >= 35, so lastLoadCount becomes 40 and onLoadMore fires. Stopping at 37 afterwards
        // does nothing, since 37 is not above 40. Once the list grows to 60, stopping at 56 loads
        // again.
        int startLoadAt = toalPositions - threshold;
        // When the list shrinks below the last count, the marker resets so loading can start
        // again.
        if (toalPositions < lastLoadCount) {
            lastLoadCount = 0;
        }
        if (visiblePositions != null && visiblePositions.length >= 2) {
            if (visiblePositions[1] > lastLoadCount && visiblePositions[1] >= startLoadAt) {
                lastLoadCount = toalPositions;
                this.callback.onLoadMore();
            }
        }
    }

    private int countItems(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private void dispatchScroll(int[] positions, boolean scrollUp) {
        long current = System.currentTimeMillis();
        // The difference between the first and last positions, which is one less than the number
        // of visible items: positions 3 to 9 give 6.
        int visiableSize = Math.abs(positions[0] - positions[1]);
        this.callback.onScrollProgress(positions[0], visiableSize, scrollUp);
        // onScrollProgress fires on every scroll, onScrollReport at most once per intervalMillis.
        if (current - lastScrollTime > intervalMillis) {
            this.callback.onScrollReport(positions[0], visiableSize);
            lastScrollTime = current;
        }
    }

    private int[] findVisiblePositions(RecyclerView.LayoutManager mgr) {
        int[] visiblePosition = {0, 0};
        // Without a layout manager the result is {0, 0}.
        if (mgr == null) {
            return visiblePosition;
        }

        // GridLayoutManager extends LinearLayoutManager, so grids are handled by this branch.
        if (mgr instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) mgr;
            visiblePosition[0] = llm.findFirstVisibleItemPosition();
            visiblePosition[1] = llm.findLastVisibleItemPosition();
        } else if (mgr instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) mgr;
            visiblePosition[0] = glm.findFirstVisibleItemPosition();
            visiblePosition[1] = glm.findLastVisibleItemPosition();
        } else if (mgr instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager sglm = (StaggeredGridLayoutManager) mgr;
            // A staggered grid fills one entry per span, so the smallest first and the largest
            // last position across all spans are kept.
            int firstPos = RecyclerView.NO_POSITION;
            // Each call fills a new array with one entry per span. Empty spans hold NO_POSITION,
            // which is skipped for the minimum; since NO_POSITION is -1, Math.max passes over it
            // for the maximum. If every span is empty, both stay NO_POSITION.
            for (int pos : sglm.findFirstVisibleItemPositions(null)) {
                if (pos != RecyclerView.NO_POSITION && (firstPos == RecyclerView.NO_POSITION || pos < firstPos)) {
                    firstPos = pos;
                }
            }
            int lastPos = RecyclerView.NO_POSITION;
            for (int pos : sglm.findLastVisibleItemPositions(null)) {
                lastPos = Math.max(lastPos, pos);
            }
            visiblePosition[0] = firstPos;
            visiblePosition[1] = lastPos;
        }
        return visiblePosition;
    }

    private boolean updateDirection(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutMgr = recyclerView.getLayoutManager();
        // Without a layout manager the previous direction is returned and no onDirectionChanged is
        // sent.
        if (layoutMgr == null) {
            return scrollForward;
        }

        if (layoutMgr instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) layoutMgr;
            int orientation = llm.getOrientation();
            switch (orientation) {
                case LinearLayoutManager.VERTICAL:
                    // Moves of 10 pixels or less either way keep the previous value: dy 25 sets
                    // false, then dy -4 keeps false, then dy -12 sets true.
                    if (dy > 10) {
                        scrollForward = false;
                    } else if (dy < -10) {
                        // must be a little far
                        scrollForward = true;
                    }
                    break;
                case LinearLayoutManager.HORIZONTAL:
                    if (dx > 10) {
                        scrollForward = false;
                    } else if (dx < -10) {
                        scrollForward = true;
                    }
                    break;
                default:
                    break;
            }
        } else if (layoutMgr instanceof GridLayoutManager) {
            if (dy > 10) {
                scrollForward = false;
            } else if (dy < -10) {
                scrollForward = true;
            }
        } else if (layoutMgr instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager sglm = (StaggeredGridLayoutManager) layoutMgr;
            int orientation = sglm.getOrientation();
            // StaggeredGridLayoutManager's orientation values equal LinearLayoutManager's, so
            // these case labels match.
            switch (orientation) {
                case LinearLayoutManager.VERTICAL:
                    if (dy > 10) {
                        scrollForward = false;
                    } else if (dy < -10) {
                        scrollForward = true;
                    }
                    break;
                case LinearLayoutManager.HORIZONTAL:
                    if (dx > 10) {
                        scrollForward = false;
                    } else if (dx < -10) {
                        scrollForward = true;
                    }
                    break;
                default:
                    break;
            }
        }

        // Sent on every scroll that has a layout manager, whether or not the direction changed.
        callback.onDirectionChanged(scrollForward);
        return scrollForward;
    }
}
