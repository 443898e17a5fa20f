package com.calravo.refresh.ultrapulltorefresh.ptr;

import android.view.View;

/**
 * Decides whether a pull may start a refresh, and starts it.
 */
public interface PtrHandler {

    /**
     * Whether the content is in a state where pulling down refreshes (usually: scrolled to its top).
     */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    /**
     * The refresh has started; call {@link PtrFrameLayout#refreshComplete()} when it is done.
     */
    void onRefreshBegin(PtrFrameLayout frame);
}
