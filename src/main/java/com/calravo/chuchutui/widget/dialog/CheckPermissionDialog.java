/*
 * Shows a blocking dialog, used before startup can continue, that explains the missing phone and
 * storage permissions. Its two buttons either hand back to the splash presenter to request them
 * again or send the user to the app's system settings page. Either button also closes the dialog,
 * as AlertDialog buttons do.
 */
package com.calravo.chuchutui.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.calravo.chuchutui.R;
import com.calravo.chuchutui.splash.SplashPresenter;

/**
 * Asks for the phone and storage permissions the app cannot start without: "retry" asks again,
 * "settings" opens the app's system settings page.
 */
public class CheckPermissionDialog extends DialogFragment {

    /**
     * Set by the caller after creating the fragment and not kept in the fragment's saved state;
     * when it is null, retry does nothing.
     */
    private SplashPresenter presenter;

    public void setPresenter(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back and outside taps cannot dismiss it, so the user must pick one of the two buttons.
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.permission_dialog_title)
                .setMessage(R.string.permission_dialog_message)
                .setPositiveButton(R.string.permission_dialog_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Hands control back to the presenter, which asks for the permissions
                        // again.
                        if (presenter != null) {
                            presenter.checkPermissions();
                        }
                    }
                })
                .setNegativeButton(R.string.permission_dialog_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Guarded because the fragment may already be detached from its activity
                        // when the button is tapped.
                        if (getActivity() != null) {
                            // The package: URI with this app's own package name opens that app's
                            // detail page in system settings, where permissions can be granted by
                            // hand.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", getActivity().getPackageName(), null));
                            startActivity(intent);
                        }
                    }
                })
                .create();
    }
}
