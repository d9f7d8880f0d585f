/*
 * Sets up process-wide services when the app process starts and exposes the running application
 * object through a static accessor. Outside LeakCanary's analyzer process, onCreate installs leak
 * detection, records the instance, starts Crashlytics through Fabric, plants a Timber tree and
 * sets the default Calligraphy font. The planted tree forwards every Timber log line, and any
 * attached throwable, to Crashlytics.
 */
package com.melrerex.houstonliving;

import androidx.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.melrerex.houstonliving.parser.AppUtils;

import com.squareup.leakcanary.LeakCanary;

import io.fabric.sdk.android.Fabric;

import timber.log.Timber;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class MyApplication extends MultiDexApplication {
    /**
     * Set once in onCreate; classes such as CityDataRepository read it through getInstance as
     * their Context, so they must not be built before onCreate runs.
     */
    static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // When LeakCanary.isInAnalyzerProcess reports true, all setup below is skipped and instance stays null, so nothing
        // that calls getInstance() can run in that process.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        LeakCanary.install(this);
        instance = this;

        Crashlytics.Builder crashlyticsBuilder = new Crashlytics.Builder();
        CrashlyticsCore.Builder coreBuilder = new CrashlyticsCore.Builder();
        coreBuilder.disabled(false);
        crashlyticsBuilder.core(coreBuilder.build());
        // Fabric.with runs before Timber.plant, so the Crashlytics kit is started before
        // ReportingTree forwards its first line.
        Fabric.with(this, crashlyticsBuilder.build());
        Timber.plant(new ReportingTree());
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/SourceSansPro-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
    }

    private static class StackTraceTree extends Timber.DebugTree {
        @Override
        protected String createStackElementTag(StackTraceElement element) {
            return AppUtils.createTag(element.getClassName());
        }

        protected void log(int priority, String tag, String message, Throwable t) {
            throw new AbstractMethodError();
        }
    }

    private static class ReportingTree extends StackTraceTree {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            // Priority is not checked, so every level is sent; tag "Home" with message "loaded" is
            // logged as "(Home) loaded".
            Crashlytics.log(String.format("(%s) %s", tag, message));
            if (t != null) {
                Crashlytics.logException(t);
            }
        }
    }
}
