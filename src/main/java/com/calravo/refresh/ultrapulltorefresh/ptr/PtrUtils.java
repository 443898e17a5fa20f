/*
 * Pull-down checks for a frame whose content holds a RecyclerView, plus one that also refuses
 * while a refresh is running.
 */
package com.calravo.refresh.ultrapulltorefresh.ptr;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Pull checks for a frame whose content is (or holds) a RecyclerView.
 */
public class PtrUtils {

    /**
     * True when the list shows its first row at the top (it can't scroll up), so a pull may start.
     * Without a list the frame's content view is checked instead.
     */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, RecyclerView recyclerView, View header) {
        if (recyclerView == null) {
            // With neither a list nor a frame there is nothing to check, so pulling is refused.
            return frame != null && PtrDefaultHandler.checkContentCanBePulledDown(frame, frame.getContentView(), header);
        }
        // canScrollVertically(-1) is false once the list can't move any further toward its top.
        return !recyclerView.canScrollVertically(-1);
    }

    public static boolean canPullDown(PtrFrameLayout frame, RecyclerView recyclerView, View header) {
        return checkContentCanBePulledDown(frame, recyclerView, header);
    }

    /**
     * As {@link #checkContentCanBePulledDown}, and no refresh is already running.
     */
    public static boolean canDoRefresh(PtrFrameLayout frame, RecyclerView recyclerView, View header) {
        // A null frame counts as not refreshing; with both frame and list null the result is
        // false.
        return (frame == null || !frame.isRefreshing()) && checkContentCanBePulledDown(frame, recyclerView, header);
    }
}
