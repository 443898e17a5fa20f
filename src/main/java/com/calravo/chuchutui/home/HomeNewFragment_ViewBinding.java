/*
 * Binds HomeNewFragment's six @BindView fields to views in the inflated layout and clears them on
 * unbind, using the same lookup-and-null pattern as the HomeFragment binding.
 */
package com.calravo.chuchutui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priletor.basebusiness.view.emptyview.EmptyView;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.im.chuchuim.RichImageNumberView;

public class HomeNewFragment_ViewBinding implements Unbinder {
  private HomeNewFragment target;

  @UiThread
  public HomeNewFragment_ViewBinding(HomeNewFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type in source throws, so the
    // layout must contain all six views.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyView'", EmptyView.class);
    target.searchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'searchContainer'", LinearLayout.class);
    target.mTopbarShopCartNum = Utils.findRequiredViewAsType(source, R.id.iv_shopcart_num, "field 'mTopbarShopCartNum'", RichImageNumberView.class);
    target.rightContainer = Utils.findRequiredViewAsType(source, R.id.right_container, "field 'rightContainer'", LinearLayout.class);
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind all six fields are null, so view work such as setScrollPosition on llTopbar
    // must only run while bound.
    target.fragmentContainer = null;
    target.emptyView = null;
    target.searchContainer = null;
    target.mTopbarShopCartNum = null;
    target.rightContainer = null;
    target.llTopbar = null;
  }
}
