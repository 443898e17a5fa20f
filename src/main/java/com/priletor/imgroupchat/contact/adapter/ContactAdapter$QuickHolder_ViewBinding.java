/*
 * Stores the quick-name text view of a quick row in a QuickHolder and clears it again on unbind.
 */
package com.priletor.imgroupchat.contact.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priletor.imgroupchat.R;
import com.calravo.core.fonts.CustomTextView;

public class ContactAdapter$QuickHolder_ViewBinding implements Unbinder {
  private ContactAdapter.QuickHolder target;

  @UiThread
  public ContactAdapter$QuickHolder_ViewBinding(ContactAdapter.QuickHolder target, View source) {
    this.target = target;

    // The lookup fails if the inflated layout has no view with this id.
    target.mTvQuickName = Utils.findRequiredViewAsType(source, R.id.tv_quick_name, "field 'mTvQuickName'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactAdapter.QuickHolder target = this.target;
    // Because the target was nulled by the first call, unbinding the same binding twice throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvQuickName = null;
  }
}
