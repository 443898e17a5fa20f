/*
 * Binds the four views of a friend row into an ItemViewHolder and releases them again. The
 * constructor looks up each view by id in the row's root view and writes it into the holder's
 * fields, and a missing view fails with the quoted field name. unbind nulls those fields and the
 * stored target, so each binding can be unbound only once.
 */
package com.priletor.imgroupchat.contact.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.ui.CircleImageView;
import com.calravo.core.fonts.CustomTextView;

public class ContactAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ContactAdapter.ItemViewHolder target;

  @UiThread
  public ContactAdapter$ItemViewHolder_ViewBinding(ContactAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.mIvAvr = Utils.findRequiredViewAsType(source, R.id.iv_avr, "field 'mIvAvr'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", CustomTextView.class);
    target.mIvRole = Utils.findRequiredViewAsType(source, R.id.iv_role, "field 'mIvRole'", ImageView.class);
    target.mDivicer = Utils.findRequiredView(source, R.id.divider, "field 'mDivicer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactAdapter.ItemViewHolder target = this.target;
    // A second unbind finds the target already null and throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvr = null;
    target.mTvName = null;
    target.mIvRole = null;
    target.mDivicer = null;
  }
}
