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
     * Created on the first add; iteration is by index, so a listener removing itself during
     * dispatch can skip or overrun entries.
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
        // Each listener is added once, so a repeated add does not cause double callbacks.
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
        if (scrollListeners != null) {
            scrollListeners.remove(listener);
        }
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListeners != null) {
            // Listeners are called in the order they were added.
            for (int i = 0, size = scrollListeners.size(); i < size; i++) {
                scrollListeners.get(i).onScrollStateChanged(view, scrollState);
            }
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (scrollListeners != null) {
            for (int i = 0, size = scrollListeners.size(); i < size; i++) {
                scrollListeners.get(i).onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    }

}
