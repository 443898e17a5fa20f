/*
 * Provides a base DialogFragment that shows its content as a full-width panel anchored to the
 * bottom of the screen. Subclasses supply either a layout resource or a ready-made view, plus two
 * setup hooks. onCreateView builds the root, binds the views, then calls initViews followed by
 * initData. onStart applies width, height, dim and gravity to the window each time the dialog
 * starts, and onDestroyView releases the bindings created in onCreateView.
 */
package com.priletor.microshop.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.priletor.core.utils.CrashReporter;
import com.priletor.microshop.R;
import com.calravo.core.utils.log.LogUtils;

/**
 * 从底部弹出的对话框
 */

public abstract class BaseBottomDialog extends DialogFragment {

    /**
     * Holds the bindings made in onCreateView; onDestroyView unbinds it, so it is only valid
     * between those two callbacks.
     */
    Unbinder binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is created, or the no-title style has no
        // effect.
        setStyle(STYLE_NO_TITLE, R.style.biz_BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(shouldCancelOnTouchOutside());
        // Either getLayoutRes must be non-zero or getContentView must be non-null; when both are
        // missing the dialog fails here instead of returning a null root.
        if (getContentView() == null && getLayoutRes() == 0) {
            throw new NullPointerException("the content view or layout can't be null at the same time");
        }
        // A non-zero layout resource wins, and getContentView is only used when getLayoutRes
        // returns 0.
        View rootView = getLayoutRes() == 0 ? getContentView() : inflater.inflate(getLayoutRes(), container, false);
        binding = ButterKnife.bind(this, rootView);
        initViews(rootView);
        initData();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getDimAmount();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // With the defaults the dim is 0.4 and the width matches the screen. Because
        // getDialogHeight returns MATCH_PARENT (-1), which is not positive, the height falls back
        // to WRAP_CONTENT.
        if (getDialogHeight() > 0) {
            params.height = getDialogHeight();
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Removing an already-added instance first lets the same fragment be shown again. Any
        // exception from the transaction or from super.show is logged and reported instead of
        // reaching the caller.
        try {
            if (isAdded()) {
                manager.beginTransaction().remove(this).commit();
            }
            super.show(manager, tag);
        } catch (Exception e) {
            LogUtils.debug("BaseBottomDialog", "BaseBottomDialog is crashed " + e.getMessage());
            CrashReporter.log(e.getMessage());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    public boolean shouldCancelOnTouchOutside() {
        return true;
    }


    public float getDimAmount(){
        return 0.4f;
    }

    /**
     * 获取对话框的高度，默认为包裹内容
     */
    public int getDialogHeight(){
        // onStart only uses values above 0 as a fixed pixel height; this MATCH_PARENT value (-1)
        // is not positive, so the window wraps its content.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    abstract public int getLayoutRes();

    abstract public View getContentView();

    abstract public void initViews(View rootView);

    abstract public void initData();
}
