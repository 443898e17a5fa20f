/*
 * Builds a vertical training card in code: four text views filled by bind from the TrainItemBean
 * inside a CustomInfoData, then a share icon. Only the theme gets an explicit text colour; the
 * other texts use the TextView defaults.
 */
package com.priletor.imgroupchat.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.groupchat.domain.CustomInfoData;
import com.priletor.imgroupchat.train.model.TrainItemBean;

/** A training card in the chat: theme, time, description and status, with the share icon (iv_share). */
public class CustomTrainView extends LinearLayout {
    private final TextView themeView;
    private final TextView timeView;
    private final TextView descView;
    private final TextView statusView;

    public CustomTrainView(Context context) {
        this(context, null);
    }

    public CustomTrainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        themeView = new TextView(context);
        themeView.setTextColor(Color.parseColor("#333333"));
        timeView = new TextView(context);
        descView = new TextView(context);
        statusView = new TextView(context);
        ImageView share = new ImageView(context);
        // The id is the only way to reach the icon from outside, since no field keeps it. Callers
        // find it with findViewById(R.id.iv_share).
        share.setId(R.id.iv_share);
        share.setImageResource(R.drawable.group_im_share_minp_img);
        addView(themeView);
        addView(timeView);
        addView(descView);
        addView(statusView);
        // The icon is given wrap-content size explicitly, while the texts use the LinearLayout
        // default parameters.
        addView(share, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The training is dereferenced without a null check, so data.getData() must not be null.
     */
    public void bind(CustomInfoData data) {
        TrainItemBean train = data.getData();
        themeView.setText(train.getTheme());
        timeView.setText(train.getFormatTrainTime());
        descView.setText(train.getDescription());
        // Start is tested first: a training reporting both started and stopped shows "已开始". Only
        // when both are false does it show "未开始".
        statusView.setText(train.isTrainStart() ? "已开始" : train.isTrainStop() ? "已结束" : "未开始");
    }
}
