/*
 * Binds MemberManagementActivity's view fields by id from a source view and wires the confirm
 * button to onViewClicked, then clears them again on unbind. The constructor looks up each
 * required view and throws if an id is missing or has the wrong type. unbind sets every field and
 * the click listener to null so the activity keeps no views afterwards; a second unbind throws.
 */
package com.priletor.imgroupchat.groupinfo.membermanagement.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priletor.basebusiness.view.emptyview.EmptyView;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.ui.TemplateTitle;
import com.calravo.core.fonts.CustomButton;

public class MemberManagementActivity_ViewBinding implements Unbinder {
    private MemberManagementActivity target;

    /**
     * Kept only so that unbind can remove the click listener set here.
     */
    private View confirmView;

    @UiThread
    public MemberManagementActivity_ViewBinding(MemberManagementActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TemplateTitle.class);
        View view;
        view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onViewClicked'");
        target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", CustomButton.class);
        confirmView = view;
        // DebouncingOnClickListener ignores clicks that arrive before its re-enable has been
        // posted back on the main thread, so a fast double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mEmpytTips = Utils.findRequiredViewAsType(source, R.id.empty_tips, "field 'mEmpytTips'", EmptyView.class);
        target.mBottombar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'mBottombar'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberManagementActivity target = this.target;
        // target also serves as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTopbar = null;
        target.mConfirm = null;
        target.mEmpytTips = null;
        target.mBottombar = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
