/*
 * A vertical, horizontally centered white panel inflated from error_view that shows an image, a
 * message and a refresh button. Its owner sets the text and button visibility through the setters
 * and receives refresh clicks through an InnerViewCallBack. Clicks on the panel itself are
 * received but not forwarded; only a click with the refresh button's id reaches onRetry.
 */
package com.priletor.basebusiness.view.emptyview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priletor.basebusiness.R;
import com.priletor.basebusiness.util.ViewUtils;

public class ErrorView extends LinearLayout implements View.OnClickListener {

    private ImageView imageView;
    private TextView tipMsg;
    private Button refreshBtn;

    private InnerViewCallBack retryListener;

    public ErrorView(Context context) {
        super(context);
        initView();
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        // inflate attaches the layout's views to this panel, so the lookups below search among
        // them.
        inflate(getContext(), R.layout.error_view, this);
        imageView = (ImageView) findViewById(R.id.image_view);
        tipMsg = (TextView) findViewById(R.id.tip_msg);
        refreshBtn = (Button) findViewById(R.id.refresh_btn);
        refreshBtn.setOnClickListener(this);
        // Registering a listener makes the panel clickable, so taps on its blank area are consumed
        // here instead of passing to views behind it.
        setOnClickListener(this);
    }

    public void setInnerViewCallBack(InnerViewCallBack retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    public void onClick(View v) {
        // The panel and the button share this handler, so the id check tells them apart; with no
        // listener set, the click is ignored.
        if(v.getId() == R.id.refresh_btn && retryListener != null) {
              retryListener.onRetry();
        }
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTipMsg() {
        return tipMsg;
    }

    public Button getRefreshBtn() {
        return refreshBtn;
    }

    public void setErrorMsg(int resId) {
        // The null checks cover a layout that lacks the expected ids, where findViewById returned
        // null.
        if(tipMsg != null) {
            tipMsg.setText(resId);
        }
    }

    public void setErrorMsg(String msg) {
        if(tipMsg != null) {
            tipMsg.setText(msg);
        }
    }

    /**
     * Visibility goes through ViewUtils.setGone, with false here and true in hideRefreshButton.
     */
    public void showRefreshButton() {
        if(refreshBtn != null) {
            ViewUtils.setGone(refreshBtn, false);
        }
    }

    public void hideRefreshButton() {
        if(refreshBtn != null) {
            ViewUtils.setGone(refreshBtn, true);
        }
    }
}
