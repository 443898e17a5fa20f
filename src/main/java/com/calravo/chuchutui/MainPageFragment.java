/*
 * Main tab screen that inherits its tab handling from MainTabManager, keeps the base tab setup
 * unchanged and starts at position 3; MainPageMembersInjector fills its context and preference
 * fields.
 */
package com.calravo.chuchutui;

import android.content.Context;

import com.priletor.core.prefs.PreferenceStore;
import com.calravo.chuchutui.main.presenter.MainTabManager;

import java.util.ArrayList;
import java.util.List;

public class MainPageFragment extends MainTabManager {

    private static final String TAG5 = MainPageFragment.class.getSimpleName();

    Context context2;

    PreferenceStore dataStore;

    private List<String> titleList = new ArrayList<>();


    @Override
    protected void initTabs() {
        super.initTabs();
    }

    @Override
    protected int getDefaultPosition() {
        return 3;
    }
}
