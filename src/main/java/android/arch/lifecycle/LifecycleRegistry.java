package android.arch.lifecycle;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An implementation of {@link Lifecycle} that can handle multiple observers.
 */
public class LifecycleRegistry extends Lifecycle {
    private Map<Object, ObserverWithState> observers = new LinkedHashMap<>();
    private final LifecycleOwner owner;
    private State state;
    private Event lastEvent;

    /**
     * Creates a new LifecycleRegistry for the given provider.
     *
     * @param owner The owner LifecycleOwner
     */
    public LifecycleRegistry(@NonNull LifecycleOwner owner) {
        this.owner = owner;
        state = State.INITIALIZED;
    }

    /**
     * Sets the current state without dispatching any events.
     *
     * @param newState new state
     */
    public void setCurrentState(State newState) {
        // Observers are not synced here and lastEvent is kept, so they catch up only on the next
        // dispatched event.
        state = newState;
    }


    /**
     * Dispatches the given {@link Event} to the observers.
     * <p>
     * A repeat of the last event is ignored; otherwise the current {@link Lifecycle.State}
     * is updated before each observer is synced.
     *
     * @param event the event to dispatch
     */
    public void handleLifecycleEvent(Event event) {
        // Only the immediately preceding event counts as a repeat. The same event after a
        // different one is dispatched again.
        if (lastEvent == event) {
            return;
        }
        lastEvent = event;
        // The state is set before any observer is synced, so every observer moves toward the same
        // target.
        state = getStateAfter(event);  //更新状态

        syncObservers();
    }

    /**
     * Sets the state and moves every observer to it, without a lifecycle event of its own.
     *
     * @param newState new state
     */
    public void markState(State newState) {
        state = newState;
        syncObservers();
    }

    /**
     * Observers added or removed during a sync take effect from the next sync; a removed observer
     * is skipped.
     */
    private void syncObservers() {
        for (ObserverWithState observer : new ArrayList<>(observers.values())) {
            if (observers.get(observer.key) == observer) {
                observer.sync();
            }
        }
    }

    @Override
    public void addObserver(@NonNull LifecycleObserver observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        ObserverWithState observerWithState = new ObserverWithState(observer);
        observers.put(observer, observerWithState);
        // A new observer is brought up to the current state at once.
        observerWithState.sync();
    }

    @Override
    public void removeObserver(@NonNull LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }


    /**
     * Down events map to the state below the one they leave: ON_STOP lands on CREATED and ON_PAUSE
     * on STARTED.
     */
    static State getStateAfter(Event event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                return State.CREATED;
            case ON_START:
            case ON_PAUSE:
                return State.STARTED;
            case ON_RESUME:
                return State.RESUMED;
            case ON_DESTROY:
                return State.DESTROYED;
        }
        throw new IllegalArgumentException("Unexpected event value " + event);
    }

    /**
     * The event that leaves the given state downward. Nothing leaves INITIALIZED or DESTROYED
     * downward.
     */
    static Event downEvent(State state) {
        switch (state) {
            case INITIALIZED:
                throw new IllegalArgumentException();
            case CREATED:
                return Event.ON_DESTROY;
            case STARTED:
                return Event.ON_STOP;
            case RESUMED:
                return Event.ON_PAUSE;
            case DESTROYED:
                throw new IllegalArgumentException();
        }
        throw new IllegalArgumentException("Unexpected state value " + state);
    }

    /**
     * DESTROYED counts like INITIALIZED here, so moving up from it starts with ON_CREATE.
     */
    static Event upEvent(State state) {
        switch (state) {
            case INITIALIZED:
            case DESTROYED:
                return Event.ON_CREATE;
            case CREATED:
                return Event.ON_START;
            case STARTED:
                return Event.ON_RESUME;
            case RESUMED:
                throw new IllegalArgumentException();
        }
        throw new IllegalArgumentException("Unexpected state value " + state);
    }


    /**
     * Observer together with the state it has last been moved to.
     */
    class ObserverWithState {
        LifecycleRegistry registry;
        private State state;
        private GenericLifecycleObserver observer;
        private final Object key;

        ObserverWithState(LifecycleObserver observer) {
            this.registry = LifecycleRegistry.this;
            this.key = observer;
            this.observer = Lifecycling.getCallback(observer);
            this.state = State.INITIALIZED;
        }

        void sync() {
            // An observer that never got past INITIALIZED jumps straight to DESTROYED and receives
            // no events.
            if (registry.state == State.DESTROYED && state == State.INITIALIZED) {
                state = State.DESTROYED;
            }

            // step one event at a time until the registry's state is reached
            while (state != registry.state) {
                Event event;
                // Example: moving from RESUMED to CREATED, it gets ON_PAUSE, then ON_STOP.
                if (state.isAtLeast(registry.state)) {
                    event = downEvent(state);
                } else {
                    event = upEvent(state);
                }

                // The observer's state already reflects the event when its callback runs.
                state = getStateAfter(event);
                observer.onStateChanged(registry.owner, event);

            }
        }
    }
}
