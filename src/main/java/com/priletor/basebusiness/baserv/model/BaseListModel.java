/*
 * Drives paged list loading. loadWithQuery resets paging and requests the first page, and
 * requestPage subscribes to the subclass's observable. onResponse clears items on the first page,
 * lets handleData fill them, and stores the response's next query and next-page flag for the
 * following requestPage. Progress and results are reported through mModelCallback, and the loading
 * flag prevents overlapping requests.
 */
package com.priletor.basebusiness.baserv.model;

import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.basebusiness.mvp.RequestPresenter;
import com.priletor.core.widget.recyclerview.ItemData;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseListModel<M extends BaseResponse, L extends ListCallback<M>, N extends ItemData>
    extends RequestPresenter<L, M> implements ModelLifecycle<M, L> {
    protected List<N> items;

    private Map<String, String> query;
    private boolean firstPage;
    private boolean hasNextPage;
    private boolean loading;

    public BaseListModel() {
        super();
        items = new ArrayList<N>();
    }

    public Map<String, String> getQuery() {
        return query;
    }

    public List<N> getItems() {
        return items;
    }

    public void clearItems(){
        items.clear();
    }

    /**
     * The params map becomes the query for the first page; later pages use the query returned by
     * each response.
     */
    public void loadWithQuery(Map<String, String> params) {
        hasNextPage = true;
        firstPage = true;
        this.query = params;
        requestPage();
    }

    public void requestPage() {
        // The loading flag is set before subscribing and cleared in the callbacks.
        if (loading || !hasNextPage) {
            return;
        }

        final Observable observable = createObservable();
        // Returning null from createObservable aborts without setting loading, so a later call can
        // retry.
        if (observable == null) {
            return;
        }
        loading = true;

        if (firstPage) {
            if (mModelCallback != null) {
                mModelCallback.onPreRequest();
            }
        } else {
            if (mModelCallback != null) {
                mModelCallback.onNextPage();
            }
        }
        toSubscribe(observable, new Consumer<M>() {
            @Override
            public void accept(M m) throws Exception {
                onResponse(m);

                if (mModelCallback != null) {
                    mModelCallback.onPostRequest();
                    // hasNextPage was just updated by onResponse, so onLastPage fires on the
                    // response that reported the final page.
                    if (!hasNextPage) {
                        mModelCallback.onLastPage();
                    }
                }
                loading = false;
            }

        }, new Consumer<Throwable>() {

            @Override
            public void accept(Throwable t) throws Exception {
                mModelCallback.onPostRequest();
                handleError(t);
                loading = false;
            }
        });
    }

    public void onResponse(M m) {
        // When the UI is gone the response is dropped entirely, and firstPage, hasNextPage and
        // query stay unchanged.
        if (mModelCallback == null || mModelCallback.isUiDead()) {
            return;
        }
        mModelCallback.onRefreshComplete();
        if (m == null) {
            mModelCallback.onEmpty(m);
        } else if (m.isSuccess()) {
            if (firstPage) {
                clearItems();
            }
            if (m.hasData()) {
                handleData(m);
                // A successful response whose data still leaves the list empty is reported as
                // empty rather than as success.
                if (isEmpty()) {
                    mModelCallback.showContent();
                    mModelCallback.onEmpty(m);
                } else {
                    mModelCallback.onSuccess(m);
                }
            } else {
                if (isEmpty()) {
                    mModelCallback.showContent();
                    mModelCallback.onEmpty(m);
                }
            }
            // These updates happen only for successful responses; a failed status leaves the
            // paging state as it was, so the same page can be requested again.
            query = m.getNextQuery();
            hasNextPage = m.hasNextPage();
            firstPage = false;
        } else {
            if (mModelCallback != null) {
                mModelCallback.onError2(m.getBid(), m.getStatus(), m.getMessage());
            }
        }
    }

    private boolean isEmpty() {
        return items == null || items.size() == 0;
    }

    public boolean hasItems(){
        return !isEmpty();
    }

    protected void handleError(Throwable t) {
        if (mModelCallback != null) {
            mModelCallback.onRefreshComplete();
            mModelCallback.onFailure(t, isEmpty());
        }
    }

    /**
     * Must convert the response into items and add them to items, because the success-or-empty
     * choice in onResponse depends on the list afterwards.
     */
    protected abstract void handleData(M m);
}
