/*
 * Prepares each Robolectric test's app environment and offers a polling wait. setUp must run at
 * the start of a test, before anything calls CityDataRepository.getInstance, because it sets the
 * service base url and clears the cached repository. await then drives the main looper until
 * results posted there by background work arrive.
 */
package com.melrerex.houstonliving;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melrerex.houstonliving.datamanager.remote.ServiceUrls;
import com.melrerex.houstonliving.repository.CityDataRepository;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * What the host does before the app runs in a test: the stub server for the services, the app's
 * setting pointed at it, a repository of this test's application, and Picasso's provider.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static void setUp() {
        // Set before any request is made, so the app's service calls go to the stub.
        ServiceUrls.baseUrl = StubServer.start();
        try {
            Field instance = CityDataRepository.class.getDeclaredField("instance");
            instance.setAccessible(true);
            // Nulling the static singleton makes the next getInstance build a fresh repository for
            // this test's application.
            instance.set(null, null);
            // ButterKnife turns clicks off until the main looper runs again; a test that ended
            // right after a click would leave them off for the next one.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            // A missing field means these reflective steps can't work, so the test fails at once.
            throw new AssertionError(e);
        }
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /**
     * Runs the main looper until the condition holds (work on Schedulers.io() posts back to it).
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        // Ten-second deadline, checked only between rounds, so a slow condition can run past it by
        // up to one round.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each round gives background threads 20 ms, then runs what they posted to the main
            // looper. The condition is checked before the first round, so one that is already true
            // returns at once.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
