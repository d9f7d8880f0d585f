// Stand-in for the Google Maps SDK class com.google.android.gms.maps.SupportStreetViewPanoramaFragment:
// an androidx Fragment that layouts declare with
// <fragment android:name="com.google.android.gms.maps.SupportStreetViewPanoramaFragment"/>. Its view
// is a plain FrameLayout (no imagery is drawn); each view it makes comes with a new
// StreetViewPanorama stand-in, handed to the callbacks given to getStreetViewPanoramaAsync on the
// main looper once the view exists.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportStreetViewPanoramaFragment extends Fragment {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnStreetViewPanoramaReadyCallback> pendingCallbacks = new ArrayList<>();
    private final Runnable deliverPanorama = this::deliverPanorama;
    private StreetViewPanorama panorama;

    public SupportStreetViewPanoramaFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        panorama = new StreetViewPanorama();
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!pendingCallbacks.isEmpty()) {
            mainHandler.post(deliverPanorama);
        }
    }

    @Override
    public void onDestroyView() {
        mainHandler.removeCallbacks(deliverPanorama);
        panorama = null;
        super.onDestroyView();
    }

    /** Must be called on the main thread. The callback runs on the main looper once the view exists. */
    public void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback callback) {
        pendingCallbacks.add(callback);
        if (getView() != null) {
            mainHandler.post(deliverPanorama);
        }
    }

    private void deliverPanorama() {
        if (panorama == null) {
            return;
        }
        List<OnStreetViewPanoramaReadyCallback> callbacks = new ArrayList<>(pendingCallbacks);
        pendingCallbacks.clear();
        for (OnStreetViewPanoramaReadyCallback callback : callbacks) {
            callback.onStreetViewPanoramaReady(panorama);
        }
    }
}
