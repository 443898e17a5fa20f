package com.calravo.core.view;

/**
 * MVP模式中的 View 接口
 */
public interface MvpView {
}
