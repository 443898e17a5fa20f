/*
 * Uses the size of the items list as the item count, or zero while items is null.
 */
package com.calravo.core.adapter.recyclerview.delegate;

import java.util.List;

/**
 * 代理集合适配器
 */

public abstract class ListDelegationAdapter<T extends List<?>> extends AbsDelegationAdapter<T> {

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
