/*
 * Posts lifecycle events to the front of a handler's queue and dispatches them to its own registry
 * one run loop later. Posting a new event first runs the pending one, so events reach the registry
 * in call order. The done flag keeps the handler's later run of that same runnable from
 * dispatching the event a second time.
 */
package android.arch.lifecycle;

import android.os.Handler;
import android.support.annotation.NonNull;

public class DeferredLifecycleEvents {
    private final LifecycleRegistry registry;
    private EventRunnable pending;
    private final Handler handler;

    public DeferredLifecycleEvents(@NonNull LifecycleOwner owner) {
        registry = new LifecycleRegistry(owner);
        handler = new Handler();
    }

    private void postEvent(Lifecycle.Event event) {
        // onDestroy relies on this: ON_STOP is dispatched at once when ON_DESTROY is posted, and
        // only ON_DESTROY is deferred.
        if (pending != null) {
            pending.run();
        }
        pending = new EventRunnable(registry, event);
        handler.postAtFrontOfQueue(pending);
    }

    /**
     * Runs {@link Lifecycle.Event#ON_CREATE} next run loop.
     */
    public void onCreate() {
        postEvent(Lifecycle.Event.ON_CREATE);
    }

    /**
     * Runs {@link Lifecycle.Event#ON_START} next run loop.
     */
    public void onStart() {
        postEvent(Lifecycle.Event.ON_START);
    }
    public void onRestart() {
        // Sends ON_START as well, so it behaves exactly like onStart.
        postEvent(Lifecycle.Event.ON_START);
    }

    /**
     * Runs {@link Lifecycle.Event#ON_STOP} and {@link Lifecycle.Event#ON_DESTROY} next run loop
     */
    public void onDestroy() {
        postEvent(Lifecycle.Event.ON_STOP);
        postEvent(Lifecycle.Event.ON_DESTROY);
    }

    static class EventRunnable implements Runnable {
        final Lifecycle.Event event;
        private boolean done = false;
        private final LifecycleRegistry registry;

        EventRunnable(@NonNull LifecycleRegistry registry, Lifecycle.Event event) {
            this.registry = registry;
            this.event = event;
        }

        @Override
        public void run() {
            // dispatch the event at most once
            if (!done) {
                registry.handleLifecycleEvent(event);
                done = true;
            }
        }
    }
}
