/*
 * Supplies RecPersonView by returning the UpdateRecPersonActivity itself, so the presenter talks
 * directly to that activity.
 */
package com.calravo.chuchutui.account.di.module;

import com.calravo.chuchutui.account.activity.UpdateRecPersonActivity;
import com.calravo.chuchutui.account.mvp.RecPersonView;

public class UpdateRecPersonModule {
    RecPersonView provideView(UpdateRecPersonActivity activity) {
        return activity;
    }
}
