/*
 * Binds LoginActivity's three view fields from a given root and sends taps on the login button to
 * loginClick. unbind clears those fields and the login listener, and it may run only once.
 */
package com.calravo.chuchutui.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravo.chuchutui.R;
import com.calravo.core.fonts.CustomTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if R.id.login is absent, and castView throws if that view is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.login, "field 'loginBt' and method 'loginClick'");
    target.loginBt = Utils.castView(view, R.id.login, "field 'loginBt'", LinearLayout.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
    // The logo and the description get no listener here; the logo's tap handler is set in
    // LoginActivity.initListener.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    target.tvPartDes = Utils.findRequiredViewAsType(source, R.id.tv_part_des, "field 'tvPartDes'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginBt = null;
    target.mImageView = null;
    target.tvPartDes = null;

    loginView.setOnClickListener(null);
    loginView = null;
  }
}
