/*
 * A subclass with no behaviour of its own: each constructor passes its arguments straight to the
 * library's RichIconTextView, which gives the view a name in this package.
 */
package com.priletor.imgroupchat.ui;

import android.content.Context;
import android.util.AttributeSet;

/** The chat's attachment button (an icon over a name): the customer-service chat's RichIconTextView. */
public class RichIconTextView extends com.calravo.imlib.ui.view.RichIconTextView {

    public RichIconTextView(Context context) {
        super(context);
    }

    public RichIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichIconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
