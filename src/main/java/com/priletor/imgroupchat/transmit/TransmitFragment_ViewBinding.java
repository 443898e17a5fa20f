/*
 * Binds TransmitFragment's list and empty view by id and clears them again on unbind.
 */
package com.priletor.imgroupchat.transmit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priletor.basebusiness.view.emptyview.EmptyView;
import com.priletor.imgroupchat.R;

public class TransmitFragment_ViewBinding implements Unbinder {
  private TransmitFragment target;

  @UiThread
  public TransmitFragment_ViewBinding(TransmitFragment target, View source) {
    this.target = target;

    // Both views are required: a missing id or a view of another type makes the lookup fail here
    // rather than later.
    target.rvTransmit = Utils.findRequiredViewAsType(source, R.id.rv_transmit, "field 'rvTransmit'", RecyclerView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransmitFragment target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTransmit = null;
    target.emptyview = null;
  }
}
