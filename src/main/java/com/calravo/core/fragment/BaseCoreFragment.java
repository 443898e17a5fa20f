/*
 * Template fragment whose lifecycle callbacks drive a fixed sequence for subclasses. It inflates
 * the layout from getLayoutResId and wraps it in viewFinder, then runs setupViews, setupListeners
 * and onViewReady once the view exists, then initData after the activity is created. Arguments are
 * copied into the saved state, so initData receives the same keys whether the fragment is new or
 * recreated.
 */
package com.calravo.core.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calravo.core.utils.display.ViewFinder;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.view.MvpView;

/**
 * Fragment基类: 按 getLayoutResId 创建布局, 之后依次 setupViews、setupListeners、onViewReady,
 * Activity创建完成后 initData
 */
public abstract class BaseCoreFragment extends Fragment {

    /**
     * 在根布局中查找控件, onCreateView之后可用
     */
    protected ViewFinder viewFinder;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself; container
        // only supplies layout parameters here.
        View rootView = inflater.inflate(getLayoutResId(), container, false);
        viewFinder = new ViewFinder(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are configured before listeners are attached, and onViewReady runs last so it sees
        // both.
        setupViews();
        setupListeners();
        onViewReady(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On first creation savedInstanceState is null and initData gets the arguments; after
        // recreation it gets the saved bundle, which holds the copied arguments.
        initData(resolveArguments(savedInstanceState));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 参数拷贝进保存的状态, 重建时 resolveArguments 取回
        if (getArguments() != null) {
            outState.putAll(getArguments());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * 有保存的状态时用保存的状态, 否则用arguments(可能为null)
     */
    protected Bundle resolveArguments(Bundle savedInstanceState) {
        return savedInstanceState != null ? savedInstanceState : getArguments();
    }

    public void logLifecycle(String event) {
        LogUtils.debug(getClass().getSimpleName(), event);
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

    /**
     * View初始化完成
     */
    public void onViewReady(Bundle savedInstanceState) {
    }

    /**
     * 初始化数据
     */
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * 子类提供Presenter
     */
    protected Object onCreatePresenter() {
        return null;
    }

    /**
     * 子类提供Presenter使用的View
     */
    protected MvpView onCreateMvpView() {
        return null;
    }
}
