/*
 * Looks up the fragment's header container, RecyclerView and empty view by id in the inflated
 * layout, checks their types, and stores them in the fragment's fields; unbind clears those fields
 * again. unbind may run only once: a second call throws IllegalStateException, because the target
 * reference has already been cleared.
 */
package com.priletor.basebusiness.baserv.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priletor.basebusiness.R;
import com.priletor.basebusiness.view.emptyview.EmptyView;

public class RvFragment_ViewBinding implements Unbinder {
  private RvFragment target;

  @UiThread
  public RvFragment_ViewBinding(RvFragment target, View source) {
    this.target = target;

    // Throws if a view with the id is missing or has another type; the quoted field name appears
    // in the error message.
    target.mLlHeaderView = Utils.findRequiredViewAsType(source, R.id.ll_headerView, "field 'mLlHeaderView'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_page, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'mEmptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a repeated call fails at the check
    // above.
    this.target = null;

    target.mLlHeaderView = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
