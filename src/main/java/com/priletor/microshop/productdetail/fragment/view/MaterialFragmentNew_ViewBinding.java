/*
 * Butter Knife binding that writes the four views MaterialFragmentNew marks with @BindView into
 * its fields, and nulls them again on unbind.
 */
package com.priletor.microshop.productdetail.fragment.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priletor.basebusiness.pullrefresh.PullRefreshView;
import com.priletor.microshop.R;
import com.calravo.core.fonts.CustomTextView;

public class MaterialFragmentNew_ViewBinding implements Unbinder {
    private MaterialFragmentNew target;

    /**
     * Each lookup uses findRequiredViewAsType, which throws when the id is absent from the layout
     * or the view has another type, so the layout must contain all four.
     */
    @UiThread
    public MaterialFragmentNew_ViewBinding(MaterialFragmentNew target, View source) {
        this.target = target;

        target.tv_add_materiall = Utils.findRequiredViewAsType(source, R.id.tv_add_material, "field 'tv_add_materiall'", CustomTextView.class);
        target.tv_official = Utils.findRequiredViewAsType(source, R.id.tv_official, "field 'tv_official'", CustomTextView.class);
        target.tv_mine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tv_mine'", CustomTextView.class);
        target.mPullRefreshView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_view, "field 'mPullRefreshView'", PullRefreshView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared first, so a second unbind throws; the fields are then nulled,
        // which is why the fragment null-checks mPullRefreshView.
        MaterialFragmentNew target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_add_materiall = null;
        target.tv_official = null;
        target.tv_mine = null;
        target.mPullRefreshView = null;
    }
}
