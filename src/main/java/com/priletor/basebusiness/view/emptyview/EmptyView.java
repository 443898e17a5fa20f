/*
 * Holds a single full-size ErrorView inside a RelativeLayout and switches it between the content,
 * empty, server-error and network-error states. showStatusWithMessage is the one place that
 * applies a state; setViewStatus and the other show methods all lead into it. For each state it
 * sets the message text, the refresh button and the image visibility through ViewUtils. The view
 * starts in CONTENT. Retry clicks travel from ErrorView to this view's onRetry, then on to the
 * callback set with setEmptyViewCallBack.
 */
package com.priletor.basebusiness.view.emptyview;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.priletor.basebusiness.R;
import com.priletor.basebusiness.util.ViewUtils;

/**
 * RelativeLayout which is the top Parent layout in view management, used for empty view(EmptyView)
 * and error view (ErrorView)
 */
public class EmptyView extends RelativeLayout implements InnerViewCallBack {

    /**
     * Outside listener that receives retries; while it is null, retries are dropped.
     */
    private InnerViewCallBack callBack;

    private ErrorView errorView;

    public EmptyView(Context context) {
        super(context);
        init();
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor runs this, so the ErrorView exists and is registered before any state
     * call, and the view starts in CONTENT.
     */
    private void init() {
        errorView = new ErrorView(getContext());
        errorView.setInnerViewCallBack(this);
        addView(errorView, getInnerViewLayoutParams());
        setViewStatus(ViewStatus.CONTENT);
    }

    private RelativeLayout.LayoutParams getInnerViewLayoutParams() {
        return new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void showEmpty() {
        setViewStatus(ViewStatus.EMPTY);
    }

    public void showEmptyRes(int resId) {
        showStatusWithMessage(ViewStatus.EMPTY, getResources().getString(resId));
    }

    public void showEmptyMsg(String msg) {
        showStatusWithMessage(ViewStatus.EMPTY, msg);
    }

    public void showContent() {
        setViewStatus(ViewStatus.CONTENT);
    }

    public void showServerError() {
        setViewStatus(ViewStatus.SERVER_ERROR);
    }

    public void setViewStatus(ViewStatus status) {
        showStatusWithMessage(status, null);
    }

    public void showStatusWithMessage(ViewStatus status, String msg) {
        switch (status) {
            case EMPTY:
                ViewUtils.setGone(errorView, false);
                // A null or empty message falls back to the default no-data string:
                // setViewStatus(EMPTY) passes null and so shows error_nodata.
                if (TextUtils.isEmpty(msg)) {
                    errorView.setErrorMsg(R.string.error_nodata);
                } else {
                    errorView.setErrorMsg(msg);
                }
                // Only the empty state offers the refresh button, which is the only control that
                // leads to onRetry.
                errorView.showRefreshButton();
                break;
            case SERVER_ERROR:
                ViewUtils.setGone(errorView, false);
                // The error states pass false for the image, while EMPTY leaves the image setting
                // as it was.
                ViewUtils.setGone(errorView.getImageView(), false);
                errorView.setErrorMsg(R.string.error_netfail);
                errorView.hideRefreshButton();
                break;
            case NETWORK_ERROR:
                ViewUtils.setGone(errorView, false);
                ViewUtils.setGone(errorView.getImageView(), false);
                errorView.setErrorMsg(R.string.error_nonet);
                errorView.hideRefreshButton();
                break;
            case CONTENT:
                // CONTENT touches only the ErrorView itself; its message, button and image
                // settings carry over to the next state.
                ViewUtils.setGone(errorView, true);
                break;
        }

    }

    /** enum of the view status **/
    public enum ViewStatus {
        EMPTY,
        SERVER_ERROR,
        NETWORK_ERROR,
        CONTENT
    }

    @Override
    public void onRetry() {
        if (callBack != null) {
            callBack.onRetry();
        }
    }

    /** callback by click the error view **/
    public void setEmptyViewCallBack(InnerViewCallBack innerRetryListener) {
        callBack = innerRetryListener;
    }

    /** get Error View **/
    public ErrorView getErrorView() {
        return errorView;
    }

    /** updates the error image visibility **/
    public void showErrorImage() {
        if(errorView == null) return;

        // Uses setInvisible rather than setGone, unlike the other image calls in this class.
        ViewUtils.setInvisible(errorView.getImageView(), false);
    }

    /** set icon image by resource id **/
    public void setErrorImage(int resId) {
        // Skips the update when the image view is not found in the inflated layout.
        if(errorView != null && errorView.getImageView() != null) {
            ViewUtils.setGone(errorView.getImageView(), false);
            errorView.getImageView().setImageResource(resId);
        }
    }
}
