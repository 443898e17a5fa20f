/*
 * Reuses a row view in the convertView style: obtain either inflates a fresh view and stores the
 * new holder in its tag, or recovers the holder from a view passed back in, and findView caches
 * child lookups per holder.
 */
package com.calravo.core.adapter.item;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calravo.core.R;

/**
 * 数据相对固定的View
 */
public class ItemHolder {
    private View itemView;
    private SparseArray<View> views;

    private ItemHolder(Context context, ViewGroup parent, int layout) {
        itemView = LayoutInflater.from(context).inflate(layout, parent, false);
        views = new SparseArray<>();
        itemView.setTag(R.id.item_holder, this);
    }

    public View getItemView() {
        return itemView;
    }

    public static ItemHolder obtain(Context context, View itemView, ViewGroup parent, int layout) {
        if (itemView == null) {
            return new ItemHolder(context, parent, layout);
        } else {
            // A non-null itemView must have been produced by obtain; otherwise this returns null
            // or fails the cast.
            return (ItemHolder) itemView.getTag(R.id.item_holder);
        }
    }

    public <T extends View> T findView(int viewId) {
        View v = views.get(viewId);
        if (v == null) {
            v = itemView.findViewById(viewId);
            views.put(viewId, v);
        }
        // Unchecked cast: a wrong T fails only where the caller uses the result.
        return (T) v;
    }

}
