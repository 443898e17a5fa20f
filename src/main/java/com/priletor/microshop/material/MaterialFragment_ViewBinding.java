/*
 * Binds the fragment's WebView and pull-refresh view by id when constructed, and clears both
 * fields again on unbind.
 */
package com.priletor.microshop.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priletor.basebusiness.pullrefresh.PullRefreshView;
import com.priletor.microshop.R;
import com.priletor.microshop.webview.component.CustomWebView;

public class MaterialFragment_ViewBinding implements Unbinder {
    private MaterialFragment target;

    @UiThread
    public MaterialFragment_ViewBinding(MaterialFragment target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or is not of the given type, and the message
        // names the field.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.material_webview, "field 'mWebView'", CustomWebView.class);
        target.mPullRefreshView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_view, "field 'mPullRefreshView'", PullRefreshView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MaterialFragment target = this.target;
        // The target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mPullRefreshView = null;
    }
}
