/*
 * Base for MVP fragments that reports page start and end to AnalyticsHelper on resume and pause,
 * named by the concrete class's simple name.
 */
package com.priletor.basebusiness.mvp;

import com.priletor.basebusiness.statistic.umeng.AnalyticsHelper;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.v.fragment.BaseMVPFragment;

import javax.inject.Inject;

public abstract class BaseFragment<P extends BasePresenter> extends BaseMVPFragment<P> {
    /**
     * Set by BaseFragmentMembersInjector through this package-private field.
     */
    @Inject
    PreferenceStore dataCache;

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd(this.getClass().getSimpleName());
    }
}
