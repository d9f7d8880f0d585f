// Stand-in for the Google Maps SDK class com.google.android.gms.maps.SupportMapFragment: an androidx
// Fragment that layouts declare with <fragment android:name="com.google.android.gms.maps.SupportMapFragment"/>.
// Its view is a plain FrameLayout (nothing is drawn); each view it makes comes with a new GoogleMap
// stand-in, handed to the callbacks given to getMapAsync on the main looper once the view exists.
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

public class SupportMapFragment extends Fragment {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();
    private final Runnable deliverMap = this::deliverMap;
    private GoogleMap map;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        map = new GoogleMap();
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!pendingCallbacks.isEmpty()) {
            mainHandler.post(deliverMap);
        }
    }

    @Override
    public void onDestroyView() {
        mainHandler.removeCallbacks(deliverMap);
        map = null;
        super.onDestroyView();
    }

    /** Must be called on the main thread. The callback runs on the main looper once the view exists. */
    public void getMapAsync(OnMapReadyCallback callback) {
        pendingCallbacks.add(callback);
        if (getView() != null) {
            mainHandler.post(deliverMap);
        }
    }

    private void deliverMap() {
        if (map == null) {
            return;
        }
        List<OnMapReadyCallback> callbacks = new ArrayList<>(pendingCallbacks);
        pendingCallbacks.clear();
        for (OnMapReadyCallback callback : callbacks) {
            callback.onMapReady(map);
        }
    }
}
