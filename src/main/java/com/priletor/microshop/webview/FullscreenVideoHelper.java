/*
 * Shows a page's fullscreen custom view, such as a video, over the host activity and then restores
 * the screen, and holds the file-upload callbacks that a chrome client hands over. showCustomView
 * and hideCustomView work as a pair. The first records the view, its callback, its black container
 * and the prior orientation. The second uses exactly those fields to undo it. Subclasses supply
 * getActivity and getWebView, which every method here relies on.
 */
package com.priletor.microshop.webview;

import android.content.Context;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

public abstract class FullscreenVideoHelper implements WebViewHost {
    /**
     * Single-Uri upload callback from the chrome client's older file-chooser entry points; it
     * stays null until one is set.
     */
    private ValueCallback<Uri> uploadMessage = null;
    private ValueCallback<Uri[]> uploadMessageArray = null;

    @Override
    public void setUploadMessage(ValueCallback<Uri> uploadMessage) {
        this.uploadMessage = uploadMessage;
    }

    @Override
    public void setUploadMessageArray(ValueCallback<Uri[]> uploadMessageArray) {
        this.uploadMessageArray = uploadMessageArray;
    }

    private View customView;
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private int originalOrientation;
    /**
     * Shared MATCH_PARENT params. They are reused for the video view inside the container and for
     * the container inside the decor view.
     */
    protected static final FrameLayout.LayoutParams FULL_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    @Override
    public void showCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            // Releasing the new callback at once tells the page its request has ended, so a second
            // request never adds a second overlay.
            callback.onCustomViewHidden();
            return;
        }

        // -1 keeps the activity's current orientation
        int orientationState = requestedOrientation == -1 ? getActivity().getRequestedOrientation() : requestedOrientation;

        // Save out the current orientation for restoration later
        originalOrientation = getActivity().getRequestedOrientation();

        // Adding the container to the window's decor view places it above all activity content.
        // The cast assumes the decor view is a FrameLayout.
        FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
        fullscreenContainer = new TouchBlockingLayout(getActivity());
        fullscreenContainer.addView(view, FULL_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, FULL_SCREEN_PARAMS);

        // These are set only after the views are attached. A non-null customView is what marks
        // fullscreen as active for both methods.
        customView = view;
        customViewCallback = callback;

        /* Set the orientation for our video if specified */
        getActivity().setRequestedOrientation(orientationState);
    }

    @Override
    public void hideCustomView() {
        // Nothing happens when no custom view is shown, so a repeated call has no effect.
        if (customView != null) {
            FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();

            decor.removeView(fullscreenContainer);

            fullscreenContainer = null;
            customView = null;
            // The callback is notified only after the container is removed. Then the orientation
            // saved by showCustomView is restored.
            customViewCallback.onCustomViewHidden();

            getActivity().setRequestedOrientation(originalOrientation);
        }
    }

    @Override
    public boolean isTaobaoUrl(String url) {
        return url.startsWith("itaobao://") || url.startsWith("intent://a.m.taobao.com");
    }

    /**
     * Black full-size container whose onTouchEvent returns true for every event. Touches that
     * reach it and are not taken by the video view do not pass to the views beneath.
     */
    static class TouchBlockingLayout extends FrameLayout {

        public TouchBlockingLayout(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Consume every event.
            return true;
        }

    }

}
