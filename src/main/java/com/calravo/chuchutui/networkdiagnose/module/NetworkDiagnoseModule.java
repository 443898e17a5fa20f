/*
 * Dagger module whose provideView returns the diagnose activity itself, so the activity must
 * implement the view interface.
 */
package com.calravo.chuchutui.networkdiagnose.module;

import com.calravo.chuchutui.networkdiagnose.NetworkDiagnoseActivity;
import com.calravo.chuchutui.networkdiagnose.NetworkDiagnoseView;

public class NetworkDiagnoseModule {

    NetworkDiagnoseView provideView(NetworkDiagnoseActivity activity) {
        return activity;
    }

}
