/*
 * Binds ConfirmRecPersonActivity's annotated fields and click methods to the views under a given
 * root. The constructor looks up each view by id, stores it in the activity's field and sets a
 * listener that forwards taps to the matching handler; unbind undoes all of this. The three
 * clickable views are also kept in this object's own fields, so unbind can still remove their
 * listeners after the activity fields are nulled.
 */
package com.calravo.chuchutui.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravo.chuchutui.R;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.widget.CustomImageView;

public class ConfirmRecPersonActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private ConfirmRecPersonActivity target;

  private View tvModificationView;
  private View tvConfirmView;
  private View ivBackView;

  @UiThread
  public ConfirmRecPersonActivity_ViewBinding(final ConfirmRecPersonActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view has another type,
    // so a layout change fails here at bind time rather than later.
    target.rec_img = Utils.findRequiredViewAsType(source, R.id.rec_img, "field 'rec_img'", CustomImageView.class);
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_modification, "field 'tv_modification' and method 'onUpdateInfoClick'");
    target.tv_modification = Utils.castView(view, R.id.tv_modification, "field 'tv_modification'", CustomTextView.class);
    tvModificationView = view;
    // DebouncingOnClickListener ignores clicks that come too soon after an accepted one, so a fast
    // double tap does not run onUpdateInfoClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onConfirmClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", CustomTextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmRecPersonActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rec_img = null;
    target.tv_nick_name = null;
    target.tv_modification = null;
    target.tv_confirm = null;
    target.ivBack = null;

    // Clearing the listeners stops the anonymous listeners, which capture target, from keeping the
    // activity reachable through these views.
    tvModificationView.setOnClickListener(null);
    tvModificationView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
