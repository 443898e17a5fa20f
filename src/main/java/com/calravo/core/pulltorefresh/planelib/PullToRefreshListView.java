/*
 * Supplies PullToRefreshBase with a ListView as its inner content. The base class calls
 * createRefreshableView to build the list and getPullToRefreshScrollDirection to learn which pull
 * axis to track.
 */
package com.calravo.core.pulltorefresh.planelib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.calravo.core.pulltorefresh.library.PullToRefreshBase;

/**
 * 内容为 ListView 的下拉刷新控件
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        // Giving the list the platform android.R.id.list id lets callers reach it through
        // findViewById(android.R.id.list).
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }
}
