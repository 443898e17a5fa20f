/*
 * Callback for an item click, given the view, its position and an isCamera flag.
 */
package com.priletor.photopicker.listener;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position, boolean isCamera);
}
