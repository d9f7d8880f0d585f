// Stand-in for Crashlytics' CrashlyticsCore (+ Builder): the crash reporting kit. It writes log
// lines and exceptions to android.util.Log; it reports nowhere, and a disabled core says so once.
package com.crashlytics.android.core;

import android.content.Context;
import android.util.Log;

import io.fabric.sdk.android.Kit;

public class CrashlyticsCore extends Kit {
    private static final String TAG = "CrashlyticsCore";

    private final boolean disabled;

    private CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    @Override
    public void onStart(Context context) {
        Log.i(TAG, disabled ? "Crash reporting is disabled: logging only." : "Crash reporting has no service here: logging only.");
    }

    public void log(String message) {
        Log.d(TAG, message);
    }

    public void logException(Throwable throwable) {
        // This stub only writes lines and non-fatal exceptions to logcat. The real core keeps them
        // and uploads them with crash reports.
        Log.e(TAG, "Non-fatal exception", throwable);
    }

    public static class Builder {
        private boolean disabled;

        public Builder disabled(boolean isDisabled) {
            disabled = isDisabled;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(disabled);
        }
    }
}
