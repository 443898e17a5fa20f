/*
 * A MaskDialog subclass that adds nothing beyond a constructor taking a Context.
 */
package com.calravo.chuchutui.main.widget;

import android.content.Context;

import com.priletor.basebusiness.mask.MaskDialog;

public class MainMaskView extends MaskDialog {

    public MainMaskView(Context context) {
        super(context);
    }
}
