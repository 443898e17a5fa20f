/*
 * Binds TransmitActivity's title bar and contacts row to their views by id, and clears both again
 * on unbind.
 */
package com.priletor.imgroupchat.transmit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.ui.TemplateTitle;

public class TransmitActivity_ViewBinding implements Unbinder {
  private TransmitActivity target;

  @UiThread
  public TransmitActivity_ViewBinding(TransmitActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts it, failing if the view is
    // absent.
    target.templateTitle = Utils.findRequiredViewAsType(source, R.id.title_template, "field 'templateTitle'", TemplateTitle.class);
    target.rlContact = Utils.findRequiredViewAsType(source, R.id.rl_contact, "field 'rlContact'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransmitActivity target = this.target;
    // A second unbind throws, since the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.templateTitle = null;
    target.rlContact = null;
  }
}
