/*
 * Maps every LifecycleProvider call onto the FragmentEvent of the same name and pushes it into the
 * shared subject, so bindUntilEvent(FragmentEvent) ends a stream at that step. Unlike the activity
 * variant, every base call is overridden here.
 */
package com.priletor.core.mvp.view.lifecycle;

import android.os.Bundle;

import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Emits FragmentEvent values, one for each lifecycle call.
 */
public class FragmentLifecycleProvider extends LifecycleProvider {

    @Override
    public void onAttach() {
        emit(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The saved state is ignored; only the event is emitted.
        emit(FragmentEvent.CREATE);
    }

    @Override
    public void onCreateView() {
        emit(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onStart() {
        emit(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        emit(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        emit(FragmentEvent.PAUSE);
    }

    @Override
    public void onStop() {
        emit(FragmentEvent.STOP);
    }

    @Override
    public void onDestroyView() {
        emit(FragmentEvent.DESTROY_VIEW);
    }

    @Override
    public void onDestroy() {
        emit(FragmentEvent.DESTROY);
    }

    @Override
    public void onDetach() {
        emit(FragmentEvent.DETACH);
    }
}
