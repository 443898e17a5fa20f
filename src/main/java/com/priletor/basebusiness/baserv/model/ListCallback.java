/*
 * Receives a list model's events: request start and end, next and last page, success, empty
 * result, network failure and server error codes, plus a check on whether the UI is still usable.
 */
package com.priletor.basebusiness.baserv.model;

import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.basebusiness.mvp.MvpContract.RequestView;

public interface ListCallback<T extends BaseResponse> extends RequestView<T> {

    @Override
    void onError2(int bid, int code, String info);

    void onSuccess(T response);

    void onFailure(Throwable throwable, boolean isEmpty);

    void onEmpty(T response);

    boolean isUiDead();

    void onNextPage();

    void onLastPage();

    void onPreRequest();

    void onRefreshComplete();

    void onPostRequest();

    void showContent();
}
