/*
 * Base model that holds a context and a view callback, and runs Rx streams that are tied to that
 * callback's lifecycle.
 */
package com.priletor.core.mvp.model;

import android.content.Context;
import android.os.Bundle;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

/**
 * Model层基类
 * 用于数据层的管理
 */

public abstract class BaseModel<L extends ViewCallback> implements Model<L> {

    protected Context mContext;
    protected L mModelCallback;

    /**
     * 用于绑定 activity 、fragment 等对象
     * @param l lifecycleowner
     */
    @Override
    public void setModelCallback(L l) {
        this.mModelCallback = l;
    }
    @Override
    public boolean onInitArguments(Bundle args) {
        // By default the arguments are reported as not valid; a subclass overrides this to read
        // args and return true.
        return false;
    }

    public void onSaveInstanceState(Bundle outState){};

    /**
     * Observable 转换到 LifecycleOwner Destroy
     * @param observable
     * @param onNext
     * @param onError
     * @return
     */
    public Disposable toSubscribe(Observable observable, Consumer onNext, Consumer<Throwable> onError){
        // setModelCallback must have run first, and BasePresenter.onCreate does this. The
        // transformer ends the stream at the owner's destroy event. Work subscribes on the io
        // scheduler and results arrive on the Android main thread.
        return observable.compose(mModelCallback.bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);

    }
}
