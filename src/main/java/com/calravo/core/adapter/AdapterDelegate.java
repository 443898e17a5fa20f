/*
 * Contract for one item type: gives its view type and view, binds items, takes shared data.
 */
package com.calravo.core.adapter;

import android.view.View;

/**
 * 纯View接口
 */
public interface AdapterDelegate<T, U> {

    public int getViewType();

    public View getItemView();

    public void bind(ViewHolder viewHolder, T item, int position);

    public void setData(U data);

}
