/*
 * Contract for one view type: give a layout id or a view, accept a payload and context, then bind
 * entities to holders.
 */
package com.calravo.core.recyclerview;

import android.content.Context;
import android.view.View;

public interface AdapterDelegate<T, U> {

    int getLayoutId();

    void setPayload(U payload);

    View getItemView();

    void onAttach(Context context);

    void bindItem(ViewHolder holder, T entity, int position);
}
