// Stand-in for Fabric (io.fabric.sdk.android.Fabric): starts the given kits once per process and
// logs which ones run; there is no Fabric service behind it.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {
    private static final String TAG = "Fabric";

    private static Fabric singleton;

    private Fabric() {
    }

    /** The first call starts its kits; later calls return the running instance and start nothing. */
    public static Fabric with(Context context, Kit... kits) {
        synchronized (Fabric.class) {
            if (singleton == null) {
                for (Kit kit : kits) {
                    // Each kit starts here, on the calling thread; real Fabric does kit work on
                    // background threads through each Kit's doInBackground.
                    kit.onStart(context.getApplicationContext());
                    Log.i(TAG, "Started kit " + kit.getClass().getName());
                }
                singleton = new Fabric();
            }
            return singleton;
        }
    }
}
