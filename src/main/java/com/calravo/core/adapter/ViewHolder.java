/*
 * RecyclerView holder around one item view, made either by inflating a layout into a parent or by
 * wrapping a ready view; BaseRVAdapter.buildViewHolder picks between the two factories.
 */
package com.calravo.core.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 通用的Adapter Holder.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views;
    private Context context;

    public ViewHolder(View itemView, Context context) {
        super(itemView);
        views = new SparseArray<>();
        this.context = context;
    }

    public static ViewHolder create(Context context, ViewGroup parent, int layoutId) {
        if (context == null) {
            throw new IllegalArgumentException("context can't be null");
        }
        if (parent == null) {
            throw new IllegalArgumentException("parent can't be null");
        }
        // attachToRoot is false because RecyclerView adds the item view to its parent itself; the
        // parent only supplies layout params.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(itemView, context);
    }

    public static ViewHolder wrap(View itemView) {
        if (itemView == null) {
            throw new IllegalArgumentException("itemView can't be null");
        }
        // The holder takes the view's own context.
        return new ViewHolder(itemView, itemView.getContext());
    }

}
