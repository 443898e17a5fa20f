/*
 * Makes bindService to a service in the app's own package deliver that service's real onBind
 * binder under Robolectric. bindService first calls prepare. On the first bind of a component,
 * prepare builds the service through service(), calls onBind and registers the binder with the
 * application's shadow. The rest of the bind is left to ShadowContextImpl. BINDERS and SERVICES
 * are static state shared by all three methods, guarded by the BINDERS lock and emptied by reset,
 * so no created service outlives a test.
 */
package com.calravo.chuchutui.start;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Host shadow: binding to one of the app's own services. On a device the system creates the
 * service and hands its binder to the client; Robolectric alone hands a null binder. This shadow
 * does that part: the service is created once and its onBind binder is what the client receives.
 * Everything else stays Robolectric's.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowLocalServiceBinding extends ShadowContextImpl {

    /**
     * Binder per component, recorded even when onBind returned null; the presence of the key is
     * what stops a second onBind call for the same component.
     */
    private static final Map<ComponentName, IBinder> BINDERS = new HashMap<>();
    /**
     * One created service per component; service() reads it too, so other test code gets the very
     * instance the client is bound to.
     */
    private static final Map<ComponentName, Service> SERVICES = new HashMap<>();

    @Override
    @Implementation
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        // Must run before the super call, because the binder has to be registered with the
        // application shadow before Robolectric answers the bind.
        prepare(intent);
        return super.bindService(intent, connection, flags);
    }

    private static void prepare(Intent intent) {
        Context app = RuntimeEnvironment.getApplication();
        ComponentName component = intent.getComponent();
        // Only explicit intents naming a component of the app's own package are handled; an intent
        // without a component, or one for another package, keeps Robolectric's default binding.
        if (app == null || component == null || !app.getPackageName().equals(component.getPackageName())) {
            return;
        }
        synchronized (BINDERS) {
            if (BINDERS.containsKey(component)) {
                return;
            }
            try {
                Class<?> type = Class.forName(component.getClassName());
                if (!Service.class.isAssignableFrom(type)) {
                    return;
                }
                Service service = service(component, intent);
                // onBind gets the client's bind intent, the same intent the service was built
                // with.
                IBinder binder = service.onBind(intent);
                BINDERS.put(component, binder);
                shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(component, binder);
            } catch (ClassNotFoundException e) {
                // Not a class of this app: Robolectric's default binding.
            }
        }
    }

    /**
     * The app's running instance of the service, created on first use as the system would.
     */
    @SuppressWarnings("unchecked")
    public static Service service(ComponentName component, Intent intent) throws ClassNotFoundException {
        synchronized (BINDERS) {
            Service service = SERVICES.get(component);
            // Built with create() only, so onCreate runs once per component per test and
            // onStartCommand is never driven here.
            if (service == null) {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(component.getClassName());
                service = Robolectric.buildService(type, intent).create().get();
                SERVICES.put(component, service);
            }
            return service;
        }
    }

    /**
     * Each test runs a fresh app process.
     */
    @Resetter
    public static void reset() {
        // Both maps share the BINDERS lock, as in prepare and service, so a reset cannot
        // interleave with a half-finished bind.
        synchronized (BINDERS) {
            BINDERS.clear();
            SERVICES.clear();
        }
    }
}
