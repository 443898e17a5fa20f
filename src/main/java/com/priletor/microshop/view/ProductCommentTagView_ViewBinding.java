/*
 * Connects the view fields and the click handler of a ProductCommentTagView to views found by ID
 * in a source view. The constructor looks up each required view, assigns it to the matching field,
 * and routes clicks on the watch-more row through a debouncing listener to target.onClick. unbind
 * clears those fields and the listener, and may only be called once.
 */
package com.priletor.microshop.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priletor.microshop.R;

public class ProductCommentTagView_ViewBinding implements Unbinder {
  private ProductCommentTagView target;

  /**
   * Kept so unbind can remove the click listener from the watch-more row.
   */
  private View sourceView;

  @UiThread
  public ProductCommentTagView_ViewBinding(final ProductCommentTagView target, View source) {
    this.target = target;

    View view;
    target.flCommentTags = Utils.findRequiredViewAsType(source, R.id.fl_comment_tags, "field 'flCommentTags'", TagFlowLayout.class);
    target.ivWatchMore = Utils.findRequiredViewAsType(source, R.id.iv_watch_more, "field 'ivWatchMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_watch_more, "field 'llWatchMore' and method 'onClick'");
    target.llWatchMore = Utils.castView(view, R.id.ll_watch_more, "field 'llWatchMore'", LinearLayout.class);
    sourceView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a single
    // tap toggles only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.spaceView = Utils.findRequiredViewAsType(source, R.id.view_space, "field 'spaceView'", Space.class);
    target.mDividerView = Utils.findRequiredView(source, R.id.view_divider, "field 'mDividerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductCommentTagView target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flCommentTags = null;
    target.ivWatchMore = null;
    target.llWatchMore = null;
    target.spaceView = null;
    target.mDividerView = null;

    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
