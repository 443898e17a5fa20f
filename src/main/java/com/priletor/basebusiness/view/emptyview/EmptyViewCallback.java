package com.priletor.basebusiness.view.emptyview;

/**
 * Retry callback of an {@link EmptyView} for screens that hold one (EmptyView.setEmptyViewCallBack).
 */
public interface EmptyViewCallback extends InnerViewCallBack {
}
