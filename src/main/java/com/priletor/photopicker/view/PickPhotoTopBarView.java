/*
 * Builds the picker's top bar in code, with no XML. A back icon is pinned to the left, a title is
 * centred, and a text action is pinned to the right, each centred vertically in the
 * RelativeLayout. Sizes are converted from dp and sp against the current display. setup fills in
 * the two fixed texts. The getters expose the left icon and the right text so the hosting screen
 * can attach its own click handling.
 */
package com.priletor.photopicker.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priletor.photopicker.activity.PhotoPickerActivity;

/**
 * The picker's top bar: back on the left, the title in the middle, cancel on the right.
 */
public class PickPhotoTopBarView extends RelativeLayout {

    /**
     * The bar sets no listeners on its three children; callers reach them through the getters.
     */
    private final ImageView ivLeft;
    private final TextView tvTitle;
    private final TextView tvRight;

    public PickPhotoTopBarView(Context context) {
        // Delegates to the two-argument constructor, so both entry points build the same children.
        this(context, null);
    }

    public PickPhotoTopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 12 dp to pixels for this display, for example 36 px at density 3.0. It pads the
        // icon and the right text, which enlarges their touch areas.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        ivLeft = new ImageView(context);
        ivLeft.setImageResource(android.R.drawable.ic_menu_revert);
        ivLeft.setPadding(padding, padding, padding, padding);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(ivLeft, leftParams);

        tvTitle = new TextView(context);
        // The title and the right text share one dark grey; the title is 17 sp and the right text
        // 15 sp.
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred in the whole bar rather than between the side views, so it stays in the middle
        // whatever width the sides have.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(tvTitle, titleParams);

        tvRight = new TextView(context);
        tvRight.setTextColor(Color.parseColor("#333333"));
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvRight.setGravity(Gravity.CENTER);
        tvRight.setPadding(padding, padding, padding, padding);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(tvRight, rightParams);
    }

    /**
     * Gives the bar its texts for the picker screen.
     */
    public void setup(PhotoPickerActivity activity) {
        // The texts are set here and not in the constructor, so the title and the action are empty
        // until setup runs.
        tvTitle.setText("选择图片");
        tvRight.setText("取消");
    }

    /**
     * Lets the hosting screen attach its own back handling.
     */
    public ImageView getIvLeft() {
        return ivLeft;
    }

    public TextView getTvRight() {
        return tvRight;
    }
}
