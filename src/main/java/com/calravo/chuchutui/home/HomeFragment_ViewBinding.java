/*
 * Binds HomeFragment's three @BindView fields to views found in an inflated layout and clears them
 * again on unbind.
 */
package com.calravo.chuchutui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priletor.basebusiness.view.emptyview.EmptyView;
import com.calravo.chuchutui.R;
import com.calravo.tabindicator.magicIndicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view has a different type, so the layout
    // must contain all three views.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.web_viewpager = Utils.findRequiredViewAsType(source, R.id.web_viewpager, "field 'web_viewpager'", ViewPager.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from referencing views of a destroyed layout; code
    // touching them after unbind sees null.
    target.magicIndicator = null;
    target.web_viewpager = null;
    target.emptyView = null;
  }
}
