/*
 * Maps the base activity's Page hooks one-to-one onto three abstract methods for the layout id,
 * view setup and listener setup, and leaves fragment initialization as a no-op that subclasses may
 * override.
 */
package com.calravo.core.activity;

import android.os.Bundle;

/**
 * @Description activity的基类
 */
public abstract class BaseCoreFragmentActivity extends BaseCoreActivity {

    @Override
    public int getLayoutId() {
        return getLayoutResId();
    }

    @Override
    public void initViews() {
        setupViews();
    }

    @Override
    public void bindEvents() {
        setupListeners();
    }

    @Override
    public void initFragments(Bundle bundle) {
    }

    /**
     * @return 布局id
     */
    public abstract int getLayoutResId();

    /**
     * 初始化View
     */
    public abstract void setupViews();

    /**
     * 设置View的监听
     */
    public abstract void setupListeners();
}
