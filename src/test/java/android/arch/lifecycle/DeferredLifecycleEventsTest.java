/*
 * Checks under Robolectric that DeferredLifecycleEvents delivers lifecycle events to its private
 * LifecycleRegistry on a later pass of the main looper, not at once. The test reads that registry
 * by reflection. It steps the main looper by hand so it can see the state before and after each
 * deferred event is delivered.
 */
package android.arch.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeferredLifecycleEventsTest {

    private final LifecycleOwner owner = new LifecycleOwner() {
        @Override
        public Lifecycle getLifecycle() {
            return null;
        }
    };

    @Test
    public void eventsRunOnTheNextLoopInOrder() {
        DeferredLifecycleEvents events = new DeferredLifecycleEvents(owner);
        LifecycleRegistry registry = registryOf(events);
        events.onCreate();
        events.onStart();
        // posting ON_START ran the pending ON_CREATE at once
        assertEquals(Lifecycle.State.CREATED, registry.getCurrentState());
        // Running the queued main-looper work delivers the pending ON_START.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Lifecycle.State.STARTED, registry.getCurrentState());

        events.onDestroy();
        // The state is still CREATED because ON_DESTROY waits for the next looper pass.
        assertEquals(Lifecycle.State.CREATED, registry.getCurrentState());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Lifecycle.State.DESTROYED, registry.getCurrentState());
    }

    /**
     * Reads the private field named registry; a missing or renamed field becomes an AssertionError
     * and fails the test.
     */
    private static LifecycleRegistry registryOf(DeferredLifecycleEvents events) {
        try {
            java.lang.reflect.Field field = DeferredLifecycleEvents.class.getDeclaredField("registry");
            field.setAccessible(true);
            return (LifecycleRegistry) field.get(events);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
