/*
 * Base RecyclerView adapter over a list of items, where subclasses choose, per view type, either a
 * layout resource id or a ready-built view. Holder creation tries the layout first, then the view,
 * and otherwise shows a TextView telling the developer what to implement. A null list counts as
 * empty.
 */
package com.calravo.core.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public abstract class BaseRVAdapter<T> extends RecyclerView.Adapter {
    protected List<T> items;
    protected Context context;

    public List<T> getItems() {
        return items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // A layout id above 0 wins. 0 or below falls back to getItemView, and a null view there
        // gives the error holder. Both getters can be called twice for one holder.
        return getLayoutId(viewType) > 0
                ? ViewHolder.createFromLayout(parent.getContext(), parent, getLayoutId(viewType))
                : getItemView(viewType) != null
                ? ViewHolder.createFromView(getItemView(viewType))
                : createErrorViewHolder(parent);
    }

    private ViewHolder createErrorViewHolder(ViewGroup parent) {
        TextView errorView = new TextView(parent.getContext());
        errorView.setText("you must return either getLayoutId() or getItemView().");
        return ViewHolder.createFromView(errorView);
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so an item's id changes whenever items before it are
        // inserted or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }



    /**
     * @param viewType viewType
     * @return layoutId
     */
    public abstract int getLayoutId(int viewType);

    /**
     * 自定义item view，getLayoutId()不大于0的情况下必须实现
     *
     * @param viewType viewType
     */
    public abstract View getItemView(int viewType);
}
