/*
 * Keeps one subject of lifecycle events. Subclasses push events into it through emit, and callers
 * turn it into RxLifecycle transformers with bindUntilEvent. Activity and fragment events travel
 * through the same Object-typed subject, and each overload casts its event so that both compare
 * against it.
 */
package com.priletor.core.mvp.view.lifecycle;

import android.os.Bundle;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Turns the lifecycle calls a presenter receives into rxlifecycle events, so streams can be
 * bound until a given event. Subclasses decide which event each call emits; a call with no
 * matching event emits nothing.
 */
public abstract class LifecycleProvider {

    /**
     * A BehaviorSubject replays the latest event to each new subscriber. For example, after
     * emit(PAUSE), a stream bound until PAUSE completes as soon as it subscribes.
     */
    private final BehaviorSubject<Object> lifecycleSubject = BehaviorSubject.create();

    protected void emit(Object event) {
        lifecycleSubject.onNext(event);
    }

    /**
     * The stream completes when the activity event is emitted.
     */
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        // The cast selects the Object type for RxLifecycle's generic parameter so that the event
        // matches the Object subject.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, (Object) event);
    }

    /**
     * The stream completes when the fragment event is emitted.
     */
    public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, (Object) event);
    }

    /**
     * Default no-ops; a subclass overrides only the calls it has an event for.
     */
    public void onAttach() {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onCreateView() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }
}
