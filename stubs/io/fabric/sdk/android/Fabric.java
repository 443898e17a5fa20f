// Stand-in for Fabric (io.fabric.sdk.android, not served): Fabric.with starts the kits of the
// built instance once per process; isInitialized tells whether that has happened.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Fabric {

    private static volatile Fabric singleton;

    private final Context context;
    private final List<Kit> kits;
    private final boolean debuggable;

    private Fabric(Context context, List<Kit> kits, boolean debuggable) {
        this.context = context;
        this.kits = kits;
        this.debuggable = debuggable;
    }

    /**
     * Only the first call starts kits; later calls return the running instance.
     */
    public static Fabric with(Fabric fabric) {
        synchronized (Fabric.class) {
            if (singleton == null) {
                // Kits start one after another on the calling thread here, whereas Fabric
                // initializes its kits on a background executor.
                for (Kit kit : fabric.kits) {
                    kit.onStart(fabric.context, fabric.debuggable);
                }
                singleton = fabric;
            }
            return singleton;
        }
    }

    public static boolean isInitialized() {
        return singleton != null;
    }

    public static class Builder {
        private final Context context;
        private List<Kit> kits = Collections.emptyList();
        private boolean debuggable;

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder kits(Kit... kits) {
            this.kits = new ArrayList<>(Arrays.asList(kits));
            return this;
        }

        public Builder debuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public Fabric build() {
            return new Fabric(context, kits, debuggable);
        }
    }
}
