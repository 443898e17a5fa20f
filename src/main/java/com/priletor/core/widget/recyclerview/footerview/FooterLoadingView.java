/*
 * Code-built footer: a horizontal, centred LinearLayout holding a small ProgressBar and a text,
 * padded 12dp on every side. setState picks one of three displays, with loading taking precedence
 * over noMore, and the constructor starts in the empty one.
 */
package com.priletor.core.widget.recyclerview.footerview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Footer with a small progress wheel and a line of text: "加载中..." while loading, "没有更多了" at
 * the end of the list, nothing otherwise.
 */
public class FooterLoadingView extends FooterView {

    static final String TEXT_LOADING = "加载中...";
    static final String TEXT_NO_MORE = "没有更多了";

    private final ProgressBar progressBar;
    private final TextView textView;

    public FooterLoadingView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 12dp converted to pixels for this screen; at density 2.0 the padding is 24px and the
        // text's left margin 12px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        textView = new TextView(context);
        // Size in sp, so the text follows the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(0xff999999);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = padding / 2;
        addView(textView, textParams);

        // Starts with both children gone, so the footer is only its padding until setState is
        // first called.
        setState(false, false);
    }

    @Override
    public void setState(boolean loading, boolean noMore) {
        // loading is tested first, so passing true for both shows the loading text, not the end
        // text.
        if (loading) {
            progressBar.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(TEXT_LOADING);
        } else if (noMore) {
            progressBar.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(TEXT_NO_MORE);
        } else {
            progressBar.setVisibility(View.GONE);
            // With both children gone the row collapses to its padding, still 24dp tall.
            textView.setVisibility(View.GONE);
        }
    }

    public void setLoadMoreState(boolean loading, boolean noMore) {
        setState(loading, noMore);
    }
}
