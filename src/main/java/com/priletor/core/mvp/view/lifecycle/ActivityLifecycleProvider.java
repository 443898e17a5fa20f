/*
 * Maps the activity-style calls onto ActivityEvent values and pushes them into the shared subject,
 * so bindUntilEvent(ActivityEvent) ends a stream at the matching call. Calls left to the base
 * class emit nothing.
 */
package com.priletor.core.mvp.view.lifecycle;

import android.os.Bundle;

import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Emits ActivityEvent values. An activity has no attach, view or detach events, so those calls
 * emit nothing.
 */
public class ActivityLifecycleProvider extends LifecycleProvider {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The saved state is ignored; only the event is emitted.
        emit(ActivityEvent.CREATE);
    }

    @Override
    public void onStart() {
        emit(ActivityEvent.START);
    }

    @Override
    public void onResume() {
        emit(ActivityEvent.RESUME);
    }

    @Override
    public void onPause() {
        emit(ActivityEvent.PAUSE);
    }

    @Override
    public void onStop() {
        emit(ActivityEvent.STOP);
    }

    @Override
    public void onDestroy() {
        emit(ActivityEvent.DESTROY);
    }
}
