/*
 * Sets circle rounding on the Fresco hierarchy during construction, so every image loaded into the
 * view is drawn round.
 */
package com.priletor.imgroupchat.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/** A round avatar: a Fresco image view drawn as a circle. */
public class CircleImageView extends SimpleDraweeView {

    public CircleImageView(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end here, so views inflated from layouts and views made in code are
     * rounded alike.
     */
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHierarchy().setRoundingParams(RoundingParams.asCircle());
    }
}
