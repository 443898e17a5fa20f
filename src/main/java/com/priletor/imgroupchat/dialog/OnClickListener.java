/*
 * A one-method callback for a dialog button tap; it receives the tapped view and is a separate
 * type from View.OnClickListener.
 */
package com.priletor.imgroupchat.dialog;

import android.view.View;

/** Click on a dialog's button. */
public interface OnClickListener {
    void onClick(View view);
}
