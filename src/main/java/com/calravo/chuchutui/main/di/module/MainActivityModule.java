/*
 * Exposes MainActivity as the MainTabsView, returning the same activity instance unchanged.
 */
package com.calravo.chuchutui.main.di.module;

import com.calravo.chuchutui.main.MainActivity;
import com.calravo.chuchutui.main.tabs.MainTabsView;

public class MainActivityModule {

    MainTabsView provideActivity(MainActivity activity) {
        return activity;
    }

}
