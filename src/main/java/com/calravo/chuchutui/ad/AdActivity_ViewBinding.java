/*
 * ButterKnife binding for AdActivity: the constructor looks up img_full_view and the activity_ad
 * root, failing if either view is absent, and attaches a click listener that calls onAdClicked.
 * unbind clears those references once; a second call throws because target is already null.
 */
package com.calravo.chuchutui.ad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravo.chuchutui.R;
import com.calravo.core.widget.CustomImageView;

public class AdActivity_ViewBinding implements Unbinder {
    private AdActivity target;

    private View viewActivityAd;

    @UiThread
    public AdActivity_ViewBinding(AdActivity target, View source) {
        this.target = target;

        View view;
        target.img_full_view = Utils.findRequiredViewAsType(source, R.id.img_full_view, "field 'img_full_view'", CustomImageView.class);
        view = Utils.findRequiredView(source, R.id.activity_ad, "method 'onAdClicked'");
        viewActivityAd = view;
        // Debounced listener, so a burst of rapid taps does not call onAdClicked for each tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAdClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_full_view = null;

        viewActivityAd.setOnClickListener(null);
        viewActivityAd = null;
    }
}
