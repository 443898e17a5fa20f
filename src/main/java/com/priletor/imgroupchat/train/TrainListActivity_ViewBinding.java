/*
 * Butter Knife binding for the training list screen: the constructor finds the title, recycler and
 * empty views by id and stores them in the activity's fields, and unbind nulls those fields.
 */
package com.priletor.imgroupchat.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priletor.basebusiness.view.emptyview.EmptyView;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.ui.TemplateTitle;

public class TrainListActivity_ViewBinding implements Unbinder {
  private TrainListActivity target;

  @UiThread
  public TrainListActivity_ViewBinding(TrainListActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup fail, with the quoted field name in
    // the error message.
    target.mTitleTemplate = Utils.findRequiredViewAsType(source, R.id.title_template, "field 'mTitleTemplate'", TemplateTitle.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'mEmptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainListActivity target = this.target;
    // Unbinding twice throws IllegalStateException, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTemplate = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
