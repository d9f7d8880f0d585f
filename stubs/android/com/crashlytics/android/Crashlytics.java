// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics + Builder): the kit given to
// Fabric.with, whose static log calls go to its CrashlyticsCore stand-in, i.e. to android.util.Log.
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";

    private static volatile Crashlytics started;

    private final CrashlyticsCore core;

    private Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    @Override
    public void onStart(Context context) {
        core.onStart(context);
        // The static log methods reach a core only after this line. The real kit keeps such lines
        // for its crash reports, while this stub only writes them to logcat through the core.
        started = this;
    }

    /** Before Fabric.with has started a Crashlytics kit, the line is dropped with a warning. */
    public static void log(String message) {
        Crashlytics crashlytics = started;
        if (crashlytics == null) {
            Log.w(TAG, "Crashlytics is not started; dropped log: " + message);
            return;
        }
        crashlytics.core.log(message);
    }

    public static void logException(Throwable throwable) {
        Crashlytics crashlytics = started;
        if (crashlytics == null) {
            Log.w(TAG, "Crashlytics is not started; dropped exception", throwable);
            return;
        }
        crashlytics.core.logException(throwable);
    }

    public static class Builder {
        private CrashlyticsCore core;

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(core);
        }
    }
}
