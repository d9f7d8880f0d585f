package com.melrerex.houstonliving;

import android.content.Context;

import c.d.a.a_2;

import com.crashlytics.android.e.l;
import com.melrerex.houstonliving.parser.AppUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class MyApplication extends b.l.b_2 {
    static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // When a_2.a reports true, all setup below is skipped and instance stays null, so nothing
        // that calls getInstance() can run in that process.
        if (a_2.a((Context) this)) {
            return;
        }
        a_2.a(this);
        instance = this;

        com.crashlytics.android.a_2.a_3 crashlyticsBuilder = new com.crashlytics.android.a_2.a_3();
        l.d_2 coreBuilder = new l.d_2();
        coreBuilder.a(false);
        crashlyticsBuilder.a(coreBuilder.a());
        io.fabric.sdk.android.c_2.a(this, crashlyticsBuilder.a());
        i.a.a_2.a(new ReportingTree());
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/SourceSansPro-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
    }

    private static class StackTraceTree extends i.a.a_2.b_2 {
        @Override
        protected String a(StackTraceElement element) {
            return AppUtils.createTag(element.getClassName());
        }

        /**
         * Throws on use, so every subclass that gets called must override this method.
         */
        protected void a(int priority, String tag, String message, Throwable t) {
            throw new AbstractMethodError();
        }
    }

    private static class ReportingTree extends StackTraceTree {
        @Override
        protected void a(int priority, String tag, String message, Throwable t) {
            // Tag and message become one line, e.g. tag "Repo", message "failed" gives "(Repo)
            // failed".
            com.crashlytics.android.a_2.a(String.format("(%s) %s", tag, message));
            // A null throwable sends only the message line.
            if (t != null) {
                com.crashlytics.android.a_2.a(t);
            }
        }
    }
}
