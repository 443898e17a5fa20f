package com.priletor.basebusiness.baserv.view;

/**
 * 更新下拉的回调
 */
public interface RefreshCallback {

    /**
     * 下拉刷新完成
     */
    void onRefreshComplete();

    /**
     * 更新下拉刷新的状态
     * @param active true:下拉刷新正在进行 false:已刷新完成或者结束
     */
    void onRefreshStatus(boolean active);
}
