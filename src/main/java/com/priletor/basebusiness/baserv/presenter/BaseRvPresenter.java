/*
 * Connects a list screen (RvView) to a BaseListModel. It lazily creates the model, registers
 * itself as the model's ListCallback, and feeds it a query that is decoded from the launching
 * bundle or built by the subclass. Model events become view changes, and the state view and
 * refresh indicator fall back to default implementations when the view supplies none.
 * refreshIfValid starts loading only after initPresenter has accepted the bundle. onDetach
 * releases the model and drops the cached model, state views and error handler.
 */
package com.priletor.basebusiness.baserv.presenter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.priletor.basebusiness.baserv.error.DefaultErrorHandler;
import com.priletor.basebusiness.baserv.error.ErrorHandler;
import com.priletor.basebusiness.baserv.model.BaseListModel;
import com.priletor.basebusiness.baserv.model.ListCallback;
import com.priletor.basebusiness.baserv.view.DefaultEmptyView;
import com.priletor.basebusiness.baserv.view.DefaultRefreshCallback;
import com.priletor.basebusiness.baserv.view.EmptyViewCallback;
import com.priletor.basebusiness.baserv.view.RefreshCallback;
import com.priletor.basebusiness.baserv.view.RvView;
import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.basebusiness.util.ParamsCodec;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.net.NetworkUtils;
import com.calravo.core.utils.toast.ToastUtils;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;

import retrofit2.HttpException;

public abstract class BaseRvPresenter<U extends RvView, M extends BaseListModel, T extends BaseResponse>
    extends BasePresenter<U, M, T>
    implements ListCallback<T> {
    protected String template;
    protected Map<String, String> params;
    protected String query;

    private M dataProvider;
    private EmptyViewCallback stateView;
    private RefreshCallback loadStateView;
    /**
     * Set only by initPresenter; it stays false when the bundle or data provider is null, which
     * keeps refreshIfValid from loading.
     */
    private boolean paramsValid;
    private ErrorHandler errorHandler;

    @Override
    public void initPresenter(Bundle bundle, boolean isFirst) {
        super.initPresenter(bundle, isFirst);
        initPresenter(bundle);
    }

    public void initPresenter(Bundle bundle) {
        if (getActivity() != null && bundle != null) {
            template = bundle.getString("template");
            query = bundle.getString("query");
        }
        if (getDataProvider() != null && bundle != null) {
            // paramsValid is the negation of checkParams, so a checkParams result of true marks
            // the bundle as invalid, shows a toast and leaves the screen through onBackPressed.
            paramsValid = !getDataProvider().checkParams(bundle);
            if (!paramsValid) {
                showToast2(com.priletor.basebusiness.R.string.toaster_param_error);
                getActivity().onBackPressed();
                return;
            }
        }
        // Both calls fill the template and params caches; params come from the bundle's "query"
        // read above.
        getTemplate();
        getParams();
    }

    // providers

    protected M getDataProvider() {
        // setCallback runs before attach, so the model already has its callback during attach. A
        // null result is only logged, and every later call tries to create the model again.
        if (dataProvider == null) {
            dataProvider = createDataProvider();
            if (dataProvider != null) {
                dataProvider.setCallback(BaseRvPresenter.this);
                dataProvider.attach(getActivity().getApplicationContext());
            } else {
                LogUtils.print(">>>>>>>>>> DataProvider is null after onCreateDataProvider() <<<<<<<<<");
            }
        }
        return dataProvider;
    }

    @Override
    public void onDetach() {
        // The model is released and the cached helpers cleared, so after reattaching,
        // getDataProvider, getStateView, getLoadStateView and getErrorHandler build new instances.
        hideLoading2();
        super.onDetach();
        if (dataProvider != null) {
            getDataProvider().release();
        }
        dataProvider = null;
        stateView = null;
        loadStateView = null;
        errorHandler = null;
    }

    public EmptyViewCallback getStateView() {
        // The view is consulted only once: its own callback if it provides one, otherwise a
        // DefaultEmptyView. Later changes to the view's callback are not picked up until onDetach
        // clears the cache.
        if (stateView == null) {
            if (view.getEmptyViewCallback() == null) {
                stateView = new DefaultEmptyView();
            } else {
                stateView = view.getEmptyViewCallback();
            }
        }
        return stateView;
    }

    public RefreshCallback getLoadStateView() {
        if (loadStateView == null) {
            if (view.getRefreshCallback() == null) {
                loadStateView = new DefaultRefreshCallback();
            } else {
                loadStateView = view.getRefreshCallback();
            }
        }
        return loadStateView;
    }

    public void onRefresh() {
        refreshIfValid();
    }

    public void refreshIfValid() {
        if (paramsValid) {
            refreshData();
        }
    }

    /**
     * Reuses the cached params map on every refresh, so a refresh restarts from the same
     * first-page query even after later pages moved the model's query on.
     */
    public void refreshData() {
        LogUtils.debug("BaseRvPresenter", "refresh");
        if (getDataProvider() != null) {
            getDataProvider().loadWithQuery(getParams());
        }
    }

    /**
     * The model's own guards decide whether anything loads; while a request is running or after
     * the last page, this does nothing.
     */
    public void requestNextPage() {
        LogUtils.debug("BaseRvPresenter", "requestNextPage");
        if (getDataProvider() != null) {
            getDataProvider().requestPage();
        }
    }

    @Override
    public void onPreRequest() {
        LogUtils.debug("BaseRvPresenter", "onPreRequest");
        showLoading2();
    }

    @Override
    public void onPostRequest() {
        LogUtils.debug("BaseRvPresenter", "onPostRequest");
        hideLoading2();
    }

    @Override
    public boolean isUiDead() {
        LogUtils.debug("BaseRvPresenter", "isUiDead");
        return view == null || view.isUnavailable();
    }

    @Override
    public void onSuccess(T data) {
        LogUtils.debug("BaseRvPresenter", "onSuccess");
        getStateView().showContent();
        getLoadStateView().onRefreshStatus(true);
        if (view != null) {
            if (getDataProvider() instanceof BaseListModel) {
                view.showData(getDataProvider().getItems());
            }
        }
    }

    @Override
    public void onFailure(Throwable e, boolean isEmpty) {
        LogUtils.error("BaseRvPresenter", e.getMessage());
        // error states are only shown while the list has no items
        if (!isEmpty) {
            return;
        }

        // UnknownHostException shows the error view when the device has no network and the
        // abnormal view otherwise. Connection and timeout failures show the error view, while
        // parse, EOF, no-route and HTTP failures show the abnormal view. Any other exception type
        // changes neither the state view nor the refresh status.
        if (e instanceof UnknownHostException) {
            getLoadStateView().onRefreshStatus(false);
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                if (!getDataProvider().hasItems()) {
                    getStateView().showErrorView();
                }
            } else {
                if (!getDataProvider().hasItems()) {
                    getStateView().showAbnormalView();
                }
            }
        } else if (e instanceof ConnectException || e instanceof SocketTimeoutException) {
            getLoadStateView().onRefreshStatus(false);
            if (!getDataProvider().hasItems()) {
                getStateView().showErrorView();
            }
        } else if (e instanceof JSONException ||
            e instanceof EOFException ||
            e instanceof NoRouteToHostException ||
            e instanceof HttpException) {
            getLoadStateView().onRefreshStatus(false);
            if (!getDataProvider().hasItems()) {
                getStateView().showAbnormalView();
            }
        }
    }

    @Override
    public void onError2(int bid, int code, String info) {
        // For a server-reported error, the error handler may toast, and an empty list switches to
        // the abnormal view.
        LogUtils.error("BaseRvPresenter", "bid:" + bid + ",code:" + code + ", info:" + info);
        getLoadStateView().onRefreshStatus(false);
        getErrorHandler().onError(bid, code, info);
        if (!getDataProvider().hasItems()) {
            getStateView().showAbnormalView();
        }
    }

    @Override
    public void onEmpty(T data) {
        LogUtils.debug("BaseRvPresenter", "onNoData");
        getLoadStateView().onRefreshStatus(false);
        if (!getDataProvider().hasItems()) {
            getStateView().showEmptyView();
        }
    }

    @Override
    public void onNextPage() {
        LogUtils.debug("BaseRvPresenter", "onNextPage");
        // The footer state is (true, false) while another page loads and (false, true) after the
        // last page.
        if (view != null && view.getFooterView() != null) {
            view.getFooterView().setState(true, false);
        }
    }

    @Override
    public void onLastPage() {
        LogUtils.debug("BaseRvPresenter", "onLastPage");
        if (view != null && view.getFooterView() != null) {
            view.getFooterView().setState(false, true);
        }
    }

    @Override
    public void onRefreshComplete() {
        LogUtils.debug("BaseRvPresenter", "onRefreshComplete");
        getLoadStateView().onRefreshComplete();
    }

    @Override
    public void showContent() {
        if (view != null && !view.isUnavailable()) {
            view.notifyDataChanged();
        }
    }

    /**
     * showLoading2 and hideLoading2 map request start and end onto the view's notifyResume and
     * notifyPause, and do nothing once the view is unavailable.
     */
    public void showLoading2() {
        if (view != null && !view.isUnavailable()) {
            view.notifyResume();
        }
    }

    public void hideLoading2() {
        if (view != null && !view.isUnavailable()) {
            view.notifyPause();
        }
    }

    public abstract String createTemplate();

    public String getTemplate() {
        // An empty template from the bundle is treated like a missing one and replaced by
        // createTemplate.
        if (TextUtils.isEmpty(template)) {
            template = createTemplate();
        }
        return template;
    }

    public abstract Map<String, String> createParams();

    public Map<String, String> getParams() {
        // A decoded bundle query wins, and createParams is used only when decoding yields null.
        // The result is kept for later refreshes; onDetach does not reset it.
        if (params == null) {
            params = ParamsCodec.decode(query);
            if (params == null) {
                params = createParams();
            }
        }
        return params;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    public Context getAppContext() {
        return getActivity() != null ? getActivity().getApplicationContext() : null;
    }

    @Override
    public String showToastRes(@StringRes int resId) {
        return getResources().getString(resId);
    }

    @Override
    public Resources getResources() {
        // Needs an attached activity, since getAppContext returns null without one.
        return getAppContext().getResources();
    }

    public void showToast2(@StringRes int resId) {
        if (getActivity() != null) {
            ToastUtils.showMessageRes(getActivity(), resId);
        }
    }

    public ErrorHandler getErrorHandler() {
        // A subclass that returns null from createErrorHandler gets a DefaultErrorHandler bound to
        // the current activity.
        if (errorHandler == null) {
            errorHandler = createErrorHandler();
            if (errorHandler == null) {
                errorHandler = new DefaultErrorHandler(getActivity());
            }
        }
        return errorHandler;
    }

    protected abstract ErrorHandler createErrorHandler();

    protected abstract M createDataProvider();
}
