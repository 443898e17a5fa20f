// Stand-in for Fabric's Kit (io.fabric.sdk.android, not served): a component that Fabric.with
// starts with the application context.
package io.fabric.sdk.android;

import android.content.Context;

/**
 * Kits here start synchronously through onStart, unlike Fabric's Kit, which initializes in the
 * background through doInBackground.
 */
public abstract class Kit {

    /**
     * Called once by Fabric.with.
     */
    protected abstract void onStart(Context context, boolean debuggable);
}
