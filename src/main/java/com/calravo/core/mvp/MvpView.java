package com.calravo.core.mvp;

/**
 * MVP模式中的 View 接口, 同 {@link com.calravo.core.view.MvpView}
 */
public interface MvpView extends com.calravo.core.view.MvpView {
}
