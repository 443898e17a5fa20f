/*
 * Single-method callback that EmptyView and ErrorView use to pass a retry request upward.
 */
package com.priletor.basebusiness.view.emptyview;

public interface InnerViewCallBack {
    void onRetry();
}
