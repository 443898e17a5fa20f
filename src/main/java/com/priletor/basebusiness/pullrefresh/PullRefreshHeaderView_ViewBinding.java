/*
 * Binds the header's animation image view by id and releases it again. The constructor looks up
 * the required view and assigns it to the target's field. unbind clears both references.
 */
package com.priletor.basebusiness.pullrefresh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priletor.basebusiness.R;

/**
 * @CLASSNAME PullRefreshHeaderView_ViewBinding
 * @DESCRIPTION: PullRefreshHeaderView 绑定类
 */

public class PullRefreshHeaderView_ViewBinding implements Unbinder {
    private PullRefreshHeaderView target;

    @UiThread
    public PullRefreshHeaderView_ViewBinding(PullRefreshHeaderView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing from the layout; the field label is
        // used in its error message.
        target.mHeaderAnimationView = Utils.findRequiredViewAsType(source, R.id.header_animation_view, "field 'mHeaderAnimationView'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PullRefreshHeaderView target = this.target;
        // A second unbind call finds the target already cleared and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mHeaderAnimationView = null;
        }
    }
}
