/*
 * Builds a vertical card of three text views, showing name, formatted size and download state, in
 * code rather than from a layout. bind fills all three at once, so a recycled card is fully
 * overwritten on each bind.
 */
package com.priletor.imgroupchat.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priletor.imgroupchat.groupchat.domain.FileMsgData;
import com.priletor.imgroupchat.utils.FileUtil;

/**
 * A file message's card: the file name, its size and the download state kept in the message's custom
 * int (1 downloading, 2 downloaded, 3 failed).
 */
public class CustomFileView extends LinearLayout {
    private final TextView nameView;
    private final TextView sizeView;
    private final TextView stateView;

    public CustomFileView(Context context) {
        this(context, null);
    }

    /**
     * The children are added in the order name, size, state, which fixes their top-to-bottom order
     * in the card.
     */
    public CustomFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        nameView = new TextView(context);
        nameView.setTextColor(Color.parseColor("#333333"));
        // Long file names wrap to at most two lines.
        nameView.setMaxLines(2);
        sizeView = new TextView(context);
        sizeView.setTextColor(Color.parseColor("#999999"));
        stateView = new TextView(context);
        stateView.setTextColor(Color.parseColor("#999999"));
        addView(nameView);
        addView(sizeView);
        addView(stateView);
    }

    /**
     * States 1 to 3 map to downloading, downloaded and failed. Every other value, 0 included,
     * shows "未下载".
     */
    public void bind(FileMsgData data, int downloadState) {
        nameView.setText(data.getFileName());
        // The size text comes from FileUtil, so the card shows whatever unit format that helper
        // produces.
        sizeView.setText(FileUtil.formatFileSize(data.getFileSize()));
        switch (downloadState) {
            case 1:
                stateView.setText("下载中");
                break;
            case 2:
                stateView.setText("已下载");
                break;
            case 3:
                stateView.setText("下载失败");
                break;
            default:
                stateView.setText("未下载");
                break;
        }
    }

    /**
     * Returns the same instance that bind writes the name into, so any change a caller makes to it
     * survives later binds.
     */
    public TextView getNameView() {
        return nameView;
    }
}
