/*
 * Fans a single AbsListView scroll-listener slot out to any number of listeners, calling each in
 * the order it was added. RootView creates one and registers its ScrollDirectionListener; the
 * owner of the list installs the dispatcher through getDelegateScrollListener and may add more
 * listeners.
 */
package com.calravo.core.widget.RootView;

import android.widget.AbsListView;

import com.calravo.core.utils.app.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动监听分发器
 */
public class ScrollListenerDispatcher implements AbsListView.OnScrollListener {

    /**
     * Created on the first add; dispatch iterates over a copy, so a listener may remove itself
     * during a callback.
     */
    private List<AbsListView.OnScrollListener> scrollListeners;

    /**
     * 添加滚动监听器
     *
     * @param listener 监听器
     */
    public void addOnScrollListener(AbsListView.OnScrollListener listener) {
        Preconditions.checkNotNull(listener, "listener 不能为空");
        if (scrollListeners == null) {
            scrollListeners = new ArrayList<AbsListView.OnScrollListener>();
        }
        // Duplicates, judged by equals, are skipped, so a listener runs once per event even if
        // added twice.
        if (!scrollListeners.contains(listener)) {
            scrollListeners.add(listener);
        }
    }

    /**
     * 删除滚动监听器
     *
     * @param listener 监听器
     */
    public void removeOnScrollListener(AbsListView.OnScrollListener listener) {
        // Removing before any add, or removing a listener that is absent, does nothing.
        if (scrollListeners != null) {
            scrollListeners.remove(listener);
        }
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListeners != null) {
            for (AbsListView.OnScrollListener listener : new ArrayList<AbsListView.OnScrollListener>(scrollListeners)) {
                listener.onScrollStateChanged(view, scrollState);
            }
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (scrollListeners != null) {
            for (AbsListView.OnScrollListener listener : new ArrayList<AbsListView.OnScrollListener>(scrollListeners)) {
                listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    }

}
