/*
 * Adds an optional header row before the items and an optional footer row after them. Each is
 * present when the manager holds a delegate under the header or footer view type. Type lookup and
 * binding use the manager's offset variants, with the current total count as the last argument.
 */
package com.calravo.core.adapter.recyclerview.delegate;

import android.support.v7.widget.RecyclerView;

import com.calravo.core.adapter.ViewHolder;

import java.util.List;

/**
 * 支持 Header Footer 的 DelegateAdapter.
 * 在item中有首部和尾部评论的可以使用
 */
public class HeaderFooterDelegateAdapter<T extends List<?>> extends ListDelegationAdapter<T> {

    private int headerFooterCount;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return getDelegationManager().getItemViewTypeWithOffset(items, position, getItemCount());
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        getDelegationManager().bindViewHolderWithOffset(items, position, holder, getItemCount());
    }

    @Override
    public int getItemCount() {
        // One extra position each for a registered header and footer delegate, once items are set.
        headerFooterCount = items == null ? 0 : (getDelegationManager().getDelegate(Integer.MIN_VALUE) != null ? 1 : 0)
                + (getDelegationManager().getDelegate(-2147483647) != null ? 1 : 0);
        // E.g. three items with both a header and a footer registered give 5.
        return super.getItemCount() + headerFooterCount;
    }
}
