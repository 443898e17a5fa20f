/*
 * Setup and teardown contract for a list model: attaching a context, registering the callback,
 * checking bundle parameters and releasing.
 */
package com.priletor.basebusiness.baserv.model;

import android.content.Context;
import android.os.Bundle;

import com.priletor.basebusiness.domain.base.BaseResponse;

public interface ModelLifecycle<M extends BaseResponse, L extends ListCallback<M>> {

    void attach(Context context);

    void setCallback(L callback);

    boolean checkParams(Bundle bundle);

    void release();
}
