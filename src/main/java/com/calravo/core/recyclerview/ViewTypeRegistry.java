/*
 * Two-way mapping between string view-type keys and the int viewType ids handed to RecyclerView.
 */
package com.calravo.core.recyclerview;

public interface ViewTypeRegistry {
    int getTypeId(String key);

    String getTypeKey(int viewType);
}
