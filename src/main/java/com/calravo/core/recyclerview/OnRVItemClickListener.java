/*
 * Turns raw touches on a RecyclerView into item-level tap, long-press and double-tap callbacks.
 * onInterceptTouchEvent feeds each event to a gesture detector, built on the first event from the
 * RecyclerView it arrives with. It then returns false, so scrolling and child clicks go on as
 * usual. The detector's gesture listener finds the child under the event's coordinates and reports
 * that child's ViewHolder and adapter position to the callback.
 */
package com.calravo.core.recyclerview;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnRVItemClickListener implements RecyclerView.OnItemTouchListener {
    private ItemClickCallback listener;
    /**
     * Created on the first intercepted event and tied to that RecyclerView, which every later
     * callback reports against.
     */
    private GestureDetectorCompat gestureDetector;

    public OnRVItemClickListener(ItemClickCallback listener) {
        this.listener = listener;
    }

    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent motionEvent) {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetectorCompat(view.getContext(), new ItemGestureListener(view));
        }
        gestureDetector.onTouchEvent(motionEvent);
        // Returning false leaves the gesture to RecyclerView and its children; the detector only
        // watches.
        return false;
    }

    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(motionEvent);
        }

    }

    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * position is the touched child's adapter position and can be RecyclerView.NO_POSITION when
     * the data changed since the last layout.
     */
    public interface ItemClickCallback {
        void onItemClick(RecyclerView parent, ViewHolder holder, int position);

        void onItemLongPress(RecyclerView parent, ViewHolder holder, int position);

        void onItemDoubleTap(RecyclerView parent, ViewHolder holder, int position);
    }

    public class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {
        private RecyclerView recyclerView;

        private boolean hasNoListener() {
            return OnRVItemClickListener.this.listener == null;
        }

        public ItemGestureListener(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public boolean onSingleTapUp(MotionEvent e) {
            final View child;
            if (hasNoListener()) {
                // With no callback, or no child under the touch, the default result is returned
                // and the tap counts as unhandled.
                return super.onSingleTapUp(e);
            } else if ((child = recyclerView.findChildViewUnder(e.getX(), e.getY())) != null) {
                recyclerView.getChildViewHolder(child);
                // Needs holders of this package's ViewHolder class, as the adapters here create;
                // any other holder type throws ClassCastException.
                ViewHolder holder = (ViewHolder) recyclerView.getChildViewHolder(child);
                int position = recyclerView.getChildAdapterPosition(child);

                OnRVItemClickListener.this.listener.onItemClick(recyclerView, holder, position);
                return true;
            } else {
                return super.onSingleTapUp(e);
            }
        }

        public void onLongPress(MotionEvent e) {
            // Long presses have no return value, so reporting one consumes nothing.
            super.onLongPress(e);
            final View child;
            if (!hasNoListener() && (child = recyclerView.findChildViewUnder(e.getX(), e.getY())) != null) {
                recyclerView.getChildViewHolder(child);
                ViewHolder holder = (ViewHolder) recyclerView.getChildViewHolder(child);
                int position = recyclerView.getChildAdapterPosition(child);

                OnRVItemClickListener.this.listener.onItemLongPress(recyclerView, holder, position);
            }
        }

        /**
         * GestureDetector calls onSingleTapUp for the first tap of a double tap, so onItemClick
         * fires before onItemDoubleTap for the same item.
         */
        public boolean onDoubleTap(MotionEvent e) {
            final View child;
            if (hasNoListener()) {
                return super.onDoubleTap(e);
            } else if ((child = recyclerView.findChildViewUnder(e.getX(), e.getY())) != null) {
                recyclerView.getChildViewHolder(child);
                ViewHolder holder = (ViewHolder) recyclerView.getChildViewHolder(child);
                int position = recyclerView.getChildAdapterPosition(child);

                OnRVItemClickListener.this.listener.onItemDoubleTap(recyclerView, holder, position);
                return true;
            } else {
                return super.onDoubleTap(e);
            }
        }
    }
}
