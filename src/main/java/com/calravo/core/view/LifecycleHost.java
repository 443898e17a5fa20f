package com.calravo.core.view;

import android.os.Bundle;

/**
 * 生命周期接口,针对fragment和activity提供的方法
 *
 */
public interface LifecycleHost {

    /**
     * 生命周期,创建时调用
     *
     * @param savedInstanceState 保存的状态,可能为null
     */
    void onCreate(Bundle savedInstanceState);

    /**
     * 获取布局id
     *
     * @return 布局id
     */
    int getLayoutId();

    /**
     * 生命周期,启动时调用
     */
    void onStart();

    /**
     * 生命周期,销毁时调用
     * 多为相应的资料回收处理
     */
    void onDestroy();

}
