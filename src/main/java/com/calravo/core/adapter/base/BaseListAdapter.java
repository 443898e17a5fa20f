/*
 * Base ListView adapter that maps each view type to one layout id and reuses row views through
 * ItemHolder. getView picks the layout from resIds by the item's view type, lets ItemHolder reuse
 * or inflate the row, then hands it to the subclass's onBindItem. Subclasses that use several
 * layouts override getItemViewType.
 */
package com.calravo.core.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calravo.core.adapter.item.ItemHolder;

import java.util.List;

/**
 * ListView适配器基类: 每种类型一个布局(resIds), 条目View经 {@link ItemHolder} 复用, 由子类绑定数据
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected final Context context;
    /**
     * Kept by reference, not copied; after changing the list the caller must notify the adapter
     * for rows to update.
     */
    protected final List<T> data;
    /**
     * Index is the view type: BaseAdapter's default type is always 0, so a single-layout adapter
     * uses resIds[0].
     */
    private final int[] resIds;

    public BaseListAdapter(Context context, List<T> data, int[] resIds) {
        this.context = context;
        this.data = data;
        this.resIds = resIds;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Any type returned by getItemViewType must lie from 0 to resIds.length - 1, since it is
        // used as an index into resIds.
        return resIds.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is passed on so ItemHolder can reuse a recycled row of the same type instead
        // of inflating a new one.
        ItemHolder itemHolder = ItemHolder.obtain(context, convertView, parent, resIds[getItemViewType(position)]);
        onBindItem(itemHolder, position, parent);
        return itemHolder.getItemView();
    }

    public abstract void onBindItem(ItemHolder itemHolder, int position, ViewGroup parent);
}
