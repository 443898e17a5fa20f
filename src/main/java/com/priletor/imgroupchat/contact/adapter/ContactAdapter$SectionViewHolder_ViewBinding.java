/*
 * Looks up the icon and title views of a section header row by id and stores them in a
 * SectionViewHolder. unbind nulls both fields and the held target. The constructor is marked to
 * run on the UI thread.
 */
package com.priletor.imgroupchat.contact.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priletor.imgroupchat.R;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.widget.CustomImageView;

public class ContactAdapter$SectionViewHolder_ViewBinding implements Unbinder {
  private ContactAdapter.SectionViewHolder target;

  @UiThread
  public ContactAdapter$SectionViewHolder_ViewBinding(ContactAdapter.SectionViewHolder target,
      View source) {
    this.target = target;

    // The id iv_sectionavr fills the field spelled mIvSectonAvr, so renaming either side means
    // changing this lookup too.
    target.mIvSectonAvr = Utils.findRequiredViewAsType(source, R.id.iv_sectionavr, "field 'mIvSectonAvr'", CustomImageView.class);
    target.mTvSectionName = Utils.findRequiredViewAsType(source, R.id.tv_sec_name, "field 'mTvSectionName'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactAdapter.SectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSectonAvr = null;
    target.mTvSectionName = null;
  }
}
