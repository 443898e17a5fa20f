/*
 * A callback pair; BaseMVPActivity also calls onPause on it during onDestroy.
 */
package com.priletor.core.mvp.view.control;

/**
 * A piece of UI that a view starts and stops through its notifyResume and notifyPause calls,
 * e.g. a loading dialog.
 */
public interface ResumePauseCallbacks {

    void onResume();

    void onPause();
}
