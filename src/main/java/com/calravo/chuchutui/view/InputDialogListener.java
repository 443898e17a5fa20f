/*
 * Click listener for a dialog's two buttons that reports the outcome through InputCallback and
 * then dismisses the dialog.
 */
package com.calravo.chuchutui.view;

import android.app.Dialog;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.calravo.chuchutui.R;

public class InputDialogListener implements View.OnClickListener{
    private Dialog dialog;
    private EditText inputField;
    private InputCallback callback;

    public Dialog getDialog() {
        return dialog;
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // left_btn reports the field's text, an empty string when the Editable is null, or null
        // when there is no field; right_btn reports null; any other id reports nothing.
        switch (v.getId()) {
            case R.id.right_btn:
                if (callback != null) {
                    callback.onResult(null);
                }
                break;
            case R.id.left_btn:
                if (callback != null) {
                    if (inputField == null) {
                        callback.onResult(null);
                    } else {
                        Editable text = inputField.getText();
                        callback.onResult(text == null ? "" : text.toString());
                    }
                }
                break;
        }
        // Runs for every click, including unknown ids and a null callback; with no dialog it does
        // nothing.
        dismissDialog();
    }

    public interface InputCallback {
        void onResult(String string);
    }
}
