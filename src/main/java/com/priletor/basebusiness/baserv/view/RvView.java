/*
 * Defines what a list presenter can ask of its view, on top of the general MVP view contract: bind
 * items, notify changes, and fetch the refresh callback, the load-more footer and the empty-state
 * handler.
 */
package com.priletor.basebusiness.baserv.view;

import com.priletor.basebusiness.mvp.MvpContract;
import com.priletor.core.widget.recyclerview.ItemData;
import com.priletor.core.widget.recyclerview.footerview.FooterView;

import java.util.List;

public interface RvView extends MvpContract.ContractView{

	/**
	 * 绑定数据
	 */
	void showData(List<ItemData> data);

	/**
	 * 下拉刷新回调，用于监听下拉刷新状态，如果不需要监听，该方法返回null
	 */
	RefreshCallback getRefreshCallback();

	/**
	 * 获取加载更多的footerView
	 */
	FooterView getFooterView();

	/**
	 * 下拉列表控件，需要不同状态显示不同的view，例如空view页面、无网络页面...
	 */
	EmptyViewCallback getEmptyViewCallback();

	/**
	 * 通知数据变化，刷新列表
	 */
	void notifyDataChanged();
}
