package com.priletor.basebusiness.view.emptyview;

/**
 * Same retry callback as {@link EmptyViewCallback}, under the spelling some screens import.
 */
public interface EmptyViewCallBack extends InnerViewCallBack {
}
