package com.priletor.basebusiness.baserv.view;

/**
 * EmptyView状态回调，使用于{@link RvView#getEmptyViewCallback()}
 */

public interface EmptyViewCallback {
	/**
	 * 加载完成后显示内容
	 */
	void showContent();

	/**
	 * 显示加载失败页面
	 */
	void showErrorView();

	/**
	 * 显示异常界面
	 */
	void showAbnormalView();

	/**
	 * 显示空白页
	 */
	void showEmptyView();
}
