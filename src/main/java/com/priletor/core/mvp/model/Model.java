package com.priletor.core.mvp.model;

import android.os.Bundle;

/**
 * model 层接口
 */

public interface Model<L extends ViewCallback> {

    /**
     * The model uses this callback to reach the view and its lifecycle.
     */
    void setModelCallback(L l );


    /**
     * 通知初始化参数
     * @return 如果参数有效 返回true
     */
    boolean onInitArguments(Bundle args);
}
