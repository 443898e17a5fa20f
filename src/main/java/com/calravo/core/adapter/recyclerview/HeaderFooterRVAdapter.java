/*
 * Wraps another BaseRVAdapter and adds one header slot at position 0 and one footer slot at the
 * last position; every other position, call and view type is passed to the wrapped adapter with
 * the index shifted down by one. Header and footer views are set as LinearLayouts and shown as
 * they are, while bindHeader and bindFooter are empty hooks for subclasses. Lifecycle calls
 * (holder attach, detach, recycle and RecyclerView attach and detach) are forwarded only when a
 * wrapped adapter is set.
 */
package com.calravo.core.adapter.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.calravo.core.adapter.ViewHolder;

public class HeaderFooterRVAdapter<T> extends BaseRVAdapter {

    /**
     * The wrapped adapter must not use these two types, or its items get holders built from the
     * header or footer view.
     */
    private final static int HEADER_TYPE = -1;
    private final static int FOOTER_TYPE = -2;

    private LinearLayout headerView;
    private LinearLayout footerView;

    private BaseRVAdapter wrappedAdapter;

    public void setWrappedAdapter(BaseRVAdapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
    }

    public void setHeaderView(LinearLayout headerView) {
        this.headerView = headerView;
    }

    public void setFooterView(LinearLayout footerView) {
        this.footerView = footerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        attachHolder((ViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        detachHolder((ViewHolder) holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleHolder((ViewHolder) holder);
    }

    public boolean hasWrappedAdapter() {
        return (wrappedAdapter != null);
    }

    public BaseRVAdapter getWrappedAdapter() {
        return wrappedAdapter;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Forwarded so the wrapped adapter sees the same RecyclerView lifecycle as if it were
        // attached directly.
        if (hasWrappedAdapter()) {
            getWrappedAdapter().onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (hasWrappedAdapter()) {
            getWrappedAdapter().onDetachedFromRecyclerView(recyclerView);
        }
    }


    public void attachHolder(ViewHolder viewHolder) {
        if (hasWrappedAdapter()) {
            getWrappedAdapter().onViewAttachedToWindow(viewHolder);
        }
    }

    public void detachHolder(ViewHolder viewHolder) {
        if (hasWrappedAdapter()) {
            getWrappedAdapter().onViewDetachedFromWindow(viewHolder);
        }
    }

    public void recycleHolder(ViewHolder holder) {
        if (hasWrappedAdapter()) {
            getWrappedAdapter().onViewRecycled(holder);
        }
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        if (hasWrappedAdapter()) {
            getWrappedAdapter().setHasStableIds(hasStableIds);
        }
    }

    @Override
    public int getItemCount() {
        // The two extra slots are always counted, even without a wrapped adapter or with a null
        // header or footer. Example: 3 wrapped items give 5, header at 0, items at 1..3, footer at
        // 4.
        return hasWrappedAdapter() ? getWrappedAdapter().getItemCount() + 2 : 2;
    }

    @Override
    public long getItemId(int position) {
        return getWrappedAdapter().getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_TYPE;
        } else if (position == getItemCount() - 1) {
            return FOOTER_TYPE;
        } else {
            return getWrappedAdapter().getItemViewType(position - 1);
        }
    }

    @Override
    public int getLayoutId2(int viewType) {
        if (viewType != HEADER_TYPE && viewType != FOOTER_TYPE) {
            return getWrappedAdapter().getLayoutId2(viewType);
        } else {
            // -1 is not positive, so buildViewHolder skips inflation and falls through to
            // getItemView2, which returns the header or footer view; a null one yields the error
            // TextView.
            return HEADER_TYPE;
        }
    }


    @Override
    public View getItemView2(int viewType) {
        if (viewType == HEADER_TYPE) {
            return headerView;
        } else if (viewType == FOOTER_TYPE) {
            return footerView;
        } else {
            return getWrappedAdapter().getItemView2(viewType);
        }
    }

    public void bindItem(ViewHolder viewHolder, int position) {
        if (position == 0) {
            bindHeader(viewHolder);
        } else if (position == getItemCount() - 1) {
            bindFooter(viewHolder);
        } else {
            getWrappedAdapter().onBindViewHolder(viewHolder, position - 1);
        }
    }

    /**
     * Called for position 0 with the holder wrapping headerView; empty here, override to fill it.
     */
    protected void bindHeader(ViewHolder viewHolder) {

    }

    protected void bindFooter(ViewHolder viewHolder) {

    }

}
