/*
 * Base for RecyclerView adapters over the list held in items: subclasses supply, per view type,
 * either a layout id or a ready view, and buildViewHolder turns that into the shared ViewHolder.
 */
package com.calravo.core.adapter.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calravo.core.adapter.ViewHolder;

import java.util.List;

/**
 * Generic BaseRVAdapter< RecyclerView.ViewHolder, T>
 */
public abstract class BaseRVAdapter<T> extends android.support.v7.widget.RecyclerView.Adapter {

    protected List<T> items;
    protected Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Order matters: a positive layout id wins; otherwise a non-null view is wrapped; otherwise a
     * TextView showing the message stands in, so a misconfigured type shows on screen instead of
     * yielding a null holder.
     */
    public ViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        if (getLayoutId2(viewType) > 0) {
            return ViewHolder.create(parent.getContext(), parent, getLayoutId2(viewType));
        } else if (getItemView2(viewType) != null) {
            return ViewHolder.wrap(getItemView2(viewType));
        } else {
            return createErrorViewHolder(parent);
        }
    }

    private ViewHolder createErrorViewHolder(ViewGroup parent) {
        TextView tv = new TextView(parent.getContext());
        tv.setText("you must return either getLayoutId() or getItemView().");
        return ViewHolder.wrap(tv);
    }

    // viewHolder type
    public abstract int getLayoutId2(int viewType);

    public abstract View getItemView2(int viewType);

    // 数据的查询 传入Position
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no positions exist to bind until items is set.
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        // Throws for a null list or an index outside 0..size-1.
        return items.get(position);
    }
}
