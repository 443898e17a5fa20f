/*
 * Adapter decorator that shows one list made of its own stored views and an inner BaseRVAdapter.
 * Positions are split by count: below the header count is a header, at or past headers plus inner
 * count is a footer, and the rest are shifted down by the header count into the inner adapter.
 * Header and footer rows get view types from two high bases so they cannot meet the inner types,
 * their holders wrap the stored views themselves, and only inner rows are bound.
 */
package com.priletor.core.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加 Header & Footer 的适配器
 * Wraps an adapter: its header views come first, then the inner rows, then its footer views.
 * Changes the inner adapter announces are passed on, moved past the headers.
 *
 * @param <T> item of the inner adapter
 */
public class HeaderFooterRVAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header type is this base plus the header's index, footer type is the footer base plus the
     * footer's index. Inner view types must stay below 100000 and there must be fewer than 100000
     * headers, or onCreateViewHolder reads the type from the wrong list.
     */
    private static final int TYPE_HEADER_BASE = 100000;
    private static final int TYPE_FOOTER_BASE = 200000;

    private final BaseRVAdapter<T> innerAdapter;
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();

    /**
     * @param context the list's context; header and footer views come ready-made
     */
    public HeaderFooterRVAdapter(Context context, BaseRVAdapter<T> innerAdapter) {
        this.innerAdapter = innerAdapter;
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // headerViews.size() is read when the notice arrives, so the shift takes account
                // of every header added before it.
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                for (int i = 0; i < itemCount; i++) {
                    // A moved range is forwarded as itemCount single moves, each shifted by the
                    // header count; with one header, an inner move of one row from 2 to 5 becomes
                    // 3 to 6.
                    notifyItemMoved(fromPosition + headerViews.size() + i, toPosition + headerViews.size() + i);
                }
            }
        });
    }

    public BaseRVAdapter<T> getInnerAdapter() {
        return innerAdapter;
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        // A full refresh, since a new header shifts the position of every row after it.
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        // A new footer changes the item count, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + innerAdapter.getItemCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = headerViews.size();
        int inner = innerAdapter.getItemCount();
        if (position < headers) {
            // With 2 headers, 3 inner rows and 1 footer: positions 0 and 1 get types 100000 and
            // 100001, positions 2 to 4 take the inner adapter's types for its positions 0 to 2,
            // and position 5 gets 200000.
            return TYPE_HEADER_BASE + position;
        }
        if (position >= headers + inner) {
            return TYPE_FOOTER_BASE + position - headers - inner;
        }
        return innerAdapter.getItemViewType(position - headers);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer base is tested first because every footer type is also at or above the header
        // base.
        if (viewType >= TYPE_FOOTER_BASE) {
            return new ViewHolder(prepare(footerViews.get(viewType - TYPE_FOOTER_BASE)));
        }
        if (viewType >= TYPE_HEADER_BASE) {
            return new ViewHolder(prepare(headerViews.get(viewType - TYPE_HEADER_BASE)));
        }
        // Any lower type belongs to the inner adapter, which creates its own holder.
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headers = headerViews.size();
        // Header and footer holders are never bound: their row is the stored view itself, already
        // filled by whoever added it.
        if (position >= headers && position < headers + innerAdapter.getItemCount()) {
            innerAdapter.onBindViewHolder(holder, position - headers);
        }
    }

    /**
     * Header and footer rows span the list's width.
     */
    private View prepare(View view) {
        ViewParent parent = view.getParent();
        // A view can have only one parent, and ViewGroup.addView throws for a view that still has
        // one, so the view is detached from any earlier parent before RecyclerView adds it.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        // RecyclerView needs its own LayoutParams type on each child, so params of any other type,
        // or none, are replaced; existing RecyclerView params are kept as they are.
        if (!(view.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }
}
