package com.priletor.core.mvp.presenter;

import android.os.Bundle;

/**
 * Lifecycle hooks a view forwards to its presenter.
 */
public interface PresenterLifecycle extends Presenter {

    /**
     * This is called before onCreate, so the lifecycle provider exists by then.
     */
    void onAttach();

    /**
     * 初始化 presenter
     * @param args 初始参数
     * @param isFirst 是否是第一次创建
     */
    void initPresenter(Bundle args, boolean isFirst);

    /**
     * view第一次创建完成
     */
    void onViewCreated(Bundle savedInstanceState);
}
