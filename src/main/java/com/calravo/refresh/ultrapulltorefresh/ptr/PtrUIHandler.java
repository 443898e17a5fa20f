/*
 * Callbacks a header implements to follow a pull; PtrFrameLayout.addPtrUIHandler wraps each one so
 * library events arrive with this package's frame and indicator types.
 */
package com.calravo.refresh.ultrapulltorefresh.ptr;

import com.calravo.refresh.ultrapulltorefresh.ptr.indicator.PtrIndicator;

/**
 * Header UI that follows the pull: reset, prepare (pull started), refresh begin, refresh complete,
 * and every position change.
 */
public interface PtrUIHandler {

    void onUIReset(PtrFrameLayout frame);

    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);

    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
