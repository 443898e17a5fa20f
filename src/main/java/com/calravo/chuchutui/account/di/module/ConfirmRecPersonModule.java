/*
 * Supplies RecPersonView by returning the ConfirmRecPersonActivity itself, so the presenter talks
 * directly to that activity.
 */
package com.calravo.chuchutui.account.di.module;

import com.calravo.chuchutui.account.activity.ConfirmRecPersonActivity;
import com.calravo.chuchutui.account.mvp.RecPersonView;

public class ConfirmRecPersonModule {
    RecPersonView provideView(ConfirmRecPersonActivity activity) {
        return activity;
    }
}
