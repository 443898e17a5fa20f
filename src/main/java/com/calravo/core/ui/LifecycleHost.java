package com.calravo.core.ui;

import android.os.Bundle;

/**
 * 页面初始化步骤, 由基类Activity在onCreate中按顺序调用
 */
public interface LifecycleHost {

    /**
     * 布局id, 不大于0时不设置布局
     */
    int getLayoutId();

    /**
     * 初始化View
     */
    void initViews();

    /**
     * 绑定View的事件
     */
    void bindEvents();

    /**
     * 初始化Fragment
     *
     * @param bundle intent带来的参数
     */
    void initFragments(Bundle bundle);
}
