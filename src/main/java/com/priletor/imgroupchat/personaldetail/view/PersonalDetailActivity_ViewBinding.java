/*
 * Binds the seven view fields of PersonalDetailActivity to views found by id in a source view, and
 * clears them again on unbind. The constructor looks up each id with ButterKnife's
 * findRequiredViewAsType, which fails when a view is missing or of the wrong type; the quoted
 * string names the field for that error. unbind may run only once per binding.
 */
package com.priletor.imgroupchat.personaldetail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priletor.basebusiness.view.CustomSettingsItem;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.ui.TemplateTitle;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.widget.CustomImageView;

public class PersonalDetailActivity_ViewBinding implements Unbinder {
  private PersonalDetailActivity target;

  @UiThread
  public PersonalDetailActivity_ViewBinding(PersonalDetailActivity target, View source) {
    this.target = target;

    target.mTopBarView = Utils.findRequiredViewAsType(source, R.id.topbar ,"field 'mTopBarView'", TemplateTitle.class);
    target.personalAvatar = Utils.findRequiredViewAsType(source, R.id.personal_avatar ,"field 'personalAvatar'", CustomImageView.class);
    target.nickNameTV = Utils.findRequiredViewAsType(source, R.id.name ,"field 'nickNameTV'", CustomTextView.class);
    target.ivRole = Utils.findRequiredViewAsType(source, R.id.iv_role ,"field 'ivRole'", ImageView.class);
    target.setSilenceItem = Utils.findRequiredViewAsType(source, R.id.set_silence_item ,"field 'setSilenceItem'", CustomSettingsItem.class);
    target.setAdministratorItem = Utils.findRequiredViewAsType(source, R.id.set_administrator_item ,"field 'setAdministratorItem'", CustomSettingsItem.class);
    target.sendMessageBtn = Utils.findRequiredViewAsType(source, R.id.send_message_btn ,"field 'sendMessageBtn'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw IllegalStateException instead of nulling
    // the fields twice.
    PersonalDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
    }

    // Nulling the fields stops the activity from holding the views after unbind; any later use of
    // them throws NullPointerException.
    target.mTopBarView = null;
    target.personalAvatar = null;
    target.nickNameTV = null;
    target.ivRole = null;
    target.setSilenceItem = null;
    target.setAdministratorItem = null;
    target.sendMessageBtn = null;
  }
}
