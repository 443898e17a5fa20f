/*
 * Turns raw touch events on a RecyclerView into item tap, long-press and double-tap callbacks. A
 * GestureDetectorCompat is built on the first intercepted event and then fed every event, both
 * while RecyclerView decides whether to intercept and after it has; the inner listener finds the
 * child under the touch point and reports its holder and adapter position to the
 * ItemClickCallback.
 */
package com.calravo.core.adapter.recyclerview;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.calravo.core.adapter.ViewHolder;

public class OnRVItemClickListener implements RecyclerView.OnItemTouchListener {

    private ItemClickCallback listener;
    private GestureDetectorCompat gestureDetector;

    public OnRVItemClickListener(ItemClickCallback listener) {
        this.listener = listener;
    }


    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        // 初始化手势监听者
        if (gestureDetector == null) {
            // Built lazily because the RecyclerView, and so its context, is first known here; the
            // detector stays bound to that RecyclerView.
            gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new ItemGestureListener(recyclerView));
        }
        // Returning true for a recognized tap or double tap makes RecyclerView intercept, so later
        // events of that gesture go to onTouchEvent instead of the children.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        // 手势监听
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {
        private RecyclerView recyclerView;

        /**
         * Reads the outer listener, fixed at construction, so a null callback disables all three
         * reports and falls back to the default handlers.
         */
        private boolean hasNoListener() {
            return listener == null;
        }

        public ItemGestureListener(RecyclerView recyclerView) {
            super();
            this.recyclerView = recyclerView;
        }

        /**
         * onSingleTapUp fires on any tap's up event, including the first tap of a double tap, so a
         * double tap reports onItemClick and then onItemDoubleTap.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (hasNoListener()) {
                return super.onSingleTapUp(e);
            } else {
                View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (view != null) {
                    recyclerView.getChildViewHolder(view);
                    // Holders must be com.calravo.core.adapter.ViewHolder or this cast throws; the
                    // position may be RecyclerView.NO_POSITION, so callbacks should check it
                    // before indexing.
                    ViewHolder viewHolder = (ViewHolder) recyclerView.getChildViewHolder(view);
                    int position = recyclerView.getChildAdapterPosition(view);
                    listener.onItemClick(recyclerView, viewHolder, position);
                    return true;
                } else {
                    return super.onSingleTapUp(e);
                }
            }
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            if (!hasNoListener()) {
                View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (view != null) {
                    recyclerView.getChildViewHolder(view);
                    ViewHolder viewHolder = (ViewHolder) recyclerView.getChildViewHolder(view);
                    int position = recyclerView.getChildAdapterPosition(view);
                    listener.onItemLongClick(recyclerView, viewHolder, position);
                }
            }
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (hasNoListener()) {
                return super.onDoubleTap(e);
            } else {
                View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (view != null) {
                    recyclerView.getChildViewHolder(view);
                    ViewHolder viewHolder = (ViewHolder) recyclerView.getChildViewHolder(view);
                    int position = recyclerView.getChildAdapterPosition(view);
                    listener.onItemDoubleTap(recyclerView, viewHolder, position);
                    return true;
                } else {
                    return super.onDoubleTap(e);
                }
            }
        }
    }


    public interface ItemClickCallback {
        void onItemClick(RecyclerView recyclerView, ViewHolder viewHolder, int position);

        void onItemLongClick(RecyclerView recyclerView, ViewHolder viewHolder, int position);

        void onItemDoubleTap(RecyclerView recyclerView, ViewHolder viewHolder, int position);
    }
}
