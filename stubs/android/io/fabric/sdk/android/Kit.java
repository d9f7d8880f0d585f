// Stand-in for Fabric's Kit: a part that Fabric.with (stand-in) starts with the application context.
package io.fabric.sdk.android;

import android.content.Context;

/**
 * The real Kit declares abstract getIdentifier, getVersion and doInBackground instead of onStart.
 */
public abstract class Kit {

    /** Called once by Fabric.with. */
    public abstract void onStart(Context context);
}
