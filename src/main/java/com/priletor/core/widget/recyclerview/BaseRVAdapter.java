/*
 * Base adapter holding a list the caller owns, whose every row holder is the package ViewHolder. A
 * subclass chooses rows per view type: onCreateViewHolder asks getItemView first and inflates
 * getLayoutId only when it returns null, so both must cope with every view type the subclass
 * reports. Binding is left to the subclass's onBindViewHolder.
 */
package com.priletor.core.widget.recyclerview;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list. Rows are the view from getItemView, or else inflated from getLayoutId.
 * setData and addData change the list only; the caller notifies.
 *
 * @param <T> item
 */
public abstract class BaseRVAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected List<T> data;

    public BaseRVAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = getItemView(viewType);
        if (itemView == null) {
            // attachToRoot is false because RecyclerView adds the row itself; parent is passed
            // only so the inflated layout params are built for it.
            itemView = LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false);
        }
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter built with null data shows no rows.
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        // position must be below getItemCount; a null list reports zero rows, so a valid position
        // never reaches a null list here.
        return data.get(position);
    }

    /**
     * The adapter's list itself, not a copy.
     */
    public List<T> getData() {
        return data;
    }

    /**
     * The list is kept, not copied.
     */
    public void setData(List<T> data) {
        this.data = data;
    }

    public void addData(List<T> more) {
        if (more == null) {
            return;
        }
        if (data == null) {
            // Starting from a null list, a fresh ArrayList is created, so getData then returns
            // this new list rather than null.
            data = new ArrayList<>();
        }
        data.addAll(more);
    }

    /**
     * Layout of the rows of this view type, used when getItemView gives none.
     */
    @LayoutRes
    public abstract int getLayoutId(int viewType);

    /**
     * A row view built in code for this view type, or null to inflate getLayoutId.
     */
    public abstract View getItemView(int viewType);
}
