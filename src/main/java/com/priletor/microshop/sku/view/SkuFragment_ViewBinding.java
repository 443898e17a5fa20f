/*
 * Connects SkuFragment's view fields to views in the inflated layout by id, and releases them
 * again. The constructor looks up each view under source and assigns it to the matching field.
 * unbind sets those fields back to null, and each binding can be unbound once.
 */
package com.priletor.microshop.sku.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priletor.microshop.R;
import com.calravo.core.fonts.CustomTextView;

public class SkuFragment_ViewBinding implements Unbinder {
    private SkuFragment target;

    @UiThread
    public SkuFragment_ViewBinding(SkuFragment target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field when the id is missing from
        // the layout or the view has the wrong type.
        target.view_transparent = Utils.findRequiredView(source, R.id.view, "field 'view_transparent'");
        target.skuBasicView = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'skuBasicView'", SkuBasicView.class);
        target.dividedLine = Utils.findRequiredView(source, R.id.divided_line, "field 'dividedLine'");
        target.skuAttrView = Utils.findRequiredViewAsType(source, R.id.sku_attr_view, "field 'skuAttrView'", SkuAttrView.class);
        target.skuBottomView = Utils.findRequiredViewAsType(source, R.id.rl_ok, "field 'skuBottomView'", SkuBottomView.class);
        target.skuBackgroundLL = Utils.findRequiredViewAsType(source, R.id.sku_all_ll, "field 'skuBackgroundLL'", LinearLayout.class);
        target.rl_pd = Utils.findRequiredViewAsType(source, R.id.rl_pd, "field 'rl_pd'", RelativeLayout.class);
        target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
        target.addAndSubRL = Utils.findRequiredViewAsType(source, R.id.rl_sku_num, "field 'addAndSubRL'", RelativeLayout.class);
        target.buyLimit = Utils.findRequiredViewAsType(source, R.id.buy_limit, "field 'buyLimit'", CustomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SkuFragment target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target first means the binding no longer refers to the fragment.
        this.target = null;

        // Nulling the fields keeps the fragment from holding the old view hierarchy after unbind.
        target.view_transparent = null;
        target.skuBasicView = null;
        target.dividedLine = null;
        target.skuAttrView = null;
        target.skuBottomView = null;
        target.skuBackgroundLL = null;
        target.rl_pd = null;
        target.view_1 = null;
        target.addAndSubRL = null;
        target.buyLimit = null;
    }
}
