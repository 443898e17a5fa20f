/*
 * Wires UpdateRecPersonActivity to its layout. The constructor finds six views under the source
 * view, stores them in the activity's fields and puts debounced click listeners on four of them,
 * which call the skip, next, back and rules-detail handlers. Those four views are also kept here
 * so unbind can detach their listeners. unbind may run once: it clears the activity's fields and
 * the listeners, and a second call throws.
 */
package com.calravo.chuchutui.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravo.chuchutui.R;

/**
 * Binds the views and click handlers of UpdateRecPersonActivity, and undoes them in unbind.
 */
public class UpdateRecPersonActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null and uses that as its already-cleared marker.
   */
  private UpdateRecPersonActivity target;

  /**
   * Plain View references to the clickable views, so unbind can remove their listeners without
   * reading the activity's fields.
   */
  private View tvSkipView;
  private View tvNextView;
  private View ivBackView;
  private View llRecRulesDetailView;

  @UiThread
  public UpdateRecPersonActivity_ViewBinding(final UpdateRecPersonActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws if the id is not under source or the view is not an EditText. The quoted
    // text only appears in that error message.
    target.et_rec_code = Utils.findRequiredViewAsType(source, R.id.et_rec_code, "field 'et_rec_code'", EditText.class);
    // Looked up as a plain View first, so the same reference serves the typed field through
    // castView and the listener.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tv_skip' and method 'onSkipClicked'");
    target.tv_skip = Utils.castView(view, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    tvSkipView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its re-enable runs on
    // the main thread, so a fast double tap calls onSkipClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onNextClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    // This text view is bound without a click listener.
    target.tv_rec_rule_detail = Utils.findRequiredViewAsType(source, R.id.tv_rec_rule_detail, "field 'tv_rec_rule_detail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rec_rules_detail, "field 'll_rec_rules_detail' and method 'onDetailRulesClick'");
    target.ll_rec_rules_detail = Utils.castView(view, R.id.ll_rec_rules_detail, "field 'll_rec_rules_detail'", LinearLayout.class);
    llRecRulesDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailRulesClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateRecPersonActivity target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so the guard above still trips on a later call even if a
    // step below throws.
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.et_rec_code = null;
    target.tv_skip = null;
    target.tv_next = null;
    target.tv_rec_rule_detail = null;
    target.ivBack = null;
    target.ll_rec_rules_detail = null;

    // Each listener captures the activity, so removing them stops the views from keeping it
    // reachable.
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llRecRulesDetailView.setOnClickListener(null);
    llRecRulesDetailView = null;
  }
}
