/*
 * Ties a presenter to a fragment's lifecycle. onAttach builds the presenter through
 * createPresenter and hands it the activity and this fragment, and onCreate passes it an argument
 * bundle. onViewReady binds the view from getMvpView, and onDestroyView unbinds it. Start, resume,
 * pause, stop, destroy and hidden-state changes are relayed to the presenter as they arrive, and
 * hidden-state changes also go to the direct child fragments. Every hook checks for a null
 * presenter, so a subclass may return null from createPresenter and run without one.
 */
package com.calravo.imlib.core.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.calravo.core.view.MvpView;
import com.calravo.core.fragment.BaseCoreFragment;

import java.util.List;

/**
 * 使用Presenter层分离对界面进行管理
 */
public abstract class BaseCoreMVPFragment<T extends BasePresenter<U>, U extends MvpView> extends BaseCoreFragment {

    /**
     * Set in onAttach and never cleared by this class; each time the fragment attaches again, a
     * new presenter replaces the old one.
     */
    private T presenter;

    public T getPresenter() {
        return presenter;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attach(activity, this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter != null){
            // onAttach runs before onCreate, so the presenter exists here if createPresenter gave
            // one; the bundle comes from resolveArguments applied to the saved state.
            presenter.setBundle(resolveArguments(savedInstanceState));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    // 关联Presenter与View
    @Override
    public void onViewReady(Bundle savedInstanceState) {
        if (presenter != null) {
            // Passing getActivity() again replaces the activity stored by attach with the one the
            // fragment reports now.
            presenter.attachView(getMvpView(), getActivity());
        }
	}


    protected abstract T createPresenter();
    /**
     * Called on both attach and detach; its result is handed to the presenter's onDetach hook
     * before the view reference is cleared.
     */
    protected abstract U getMvpView();


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView(getMvpView());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null){
            presenter.onStop();
        }
        logLifecycle("onStop");
    }

    @Override
    public void onStart() {
        super.onStart();

        if (presenter != null){
            presenter.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null){
            presenter.onResume();
        }
        logLifecycle("onResume");
    }

    @Override
    public void onDestroy() {
       super.onDestroy();
        if (presenter != null){
            presenter.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null){
            presenter.onPause();
        }
    }

    //把onHiddenChanged()事件分发给所有子Fragment

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (presenter != null) {
            presenter.onHiddenChanged(hidden);
        }

        // getFragments can return null and its list can hold null slots, so both are skipped. Only
        // direct children are notified here; a child that extends this class forwards the event to
        // its own children in turn.
        List<Fragment> allChildFragment = getChildFragmentManager().getFragments();
        if (allChildFragment != null) {
            for (Fragment fragment : allChildFragment) {
                if (fragment != null) {
                    fragment.onHiddenChanged(hidden);
                }
            }
        }
    }
}
