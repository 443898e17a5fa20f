package com.calravo.core.activity;

import android.app.Activity;

public interface ActivityHost {

    /**
     * 获取ActivityListener接口的实现
     *
     * @return {@link ActivityListener}实现
     */
    ActivityListener getActivityListener();

    /**
     * 设置当前activity
     *
     * @param activity 当前的activity
     */
    void setCurrentActivity(Activity activity);

    /**
     * 返回保存的ActivityStack
     *
     * @return ActivityStack
     */
    ActivityStack getActivityStack();

    /**
     * Shows whether the host is currently tracking activities in its ActivityStack.
     */
    boolean isStackInUse();

}
