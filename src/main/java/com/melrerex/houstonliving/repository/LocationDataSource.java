package com.melrerex.houstonliving.repository;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.b_2;
import com.google.android.gms.location.d_2;
import com.google.android.gms.location.f_2;
import com.google.android.gms.location.g_2;
import com.google.android.gms.location.h_2;
import com.google.android.gms.tasks.c_2;
import com.melrerex.houstonliving.MyApplication;
import com.melrerex.houstonliving.datamanager.model.GoogleLocationSettingsResult;
import com.melrerex.houstonliving.datamanager.model.GooglePrediction;
import com.melrerex.houstonliving.datamanager.remote.GoogleService;

import e.a.i_2;
import e.a.n;
import e.a.w;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Turns location client, Geocoder and autocomplete calls into stream sources for
 * CityDataRepository.
 */
class LocationDataSource {
    private GoogleService googleService;
    private Context context;

    LocationDataSource(Context context) {
        this.context = context;
        googleService = GoogleService.GoogleServiceFactory.create();
    }

    private String removeCountrySuffix(String text) {
        // Removes every occurrence, not only a trailing one, e.g. "Main St, Houston, TX, USA"
        // gives "Main St, Houston, TX".
        return text.replace(", United States", "").replace(", USA", "");
    }

    n<Location> locationUpdates(LocationRequest locationRequest) {
        return n.create(emitter -> {
            b_2 locationClient = f_2.a(context);
            d_2 locationCallback = new LocationCallbackAdapter(this, emitter);
            // The cancel action is set before updates are requested, so a subscriber that leaves
            // early still runs locationClient.a(locationCallback).
            emitter.a(() -> locationClient.a(locationCallback));
            // Location callbacks are delivered on the main looper.
            com.google.android.gms.tasks.d_2 locationUpdateTask = locationClient.a(locationRequest, locationCallback, Looper.getMainLooper());
            locationUpdateTask.a((c_2) e -> {
                emitter.a(locationUpdateTask.a());
            });
        });
    }

    w<GoogleLocationSettingsResult> locationSettings(g_2 builder) {
        return w.a(emitter -> {
            com.google.android.gms.tasks.d_2 locationSettingsResponseTask = f_2.b(context).a(builder);
            locationSettingsResponseTask.a((com.google.android.gms.tasks.b_2<Object>) completedTask -> {
                if (emitter.a()) {
                    return;
                }
                try {
                    h_2 locationSettingsResponse = (h_2) locationSettingsResponseTask.a(ApiException.class);
                    emitter.a(new GoogleLocationSettingsResult.Success());
                } catch (ApiException ex) {
                    // Status codes other than these two emit nothing from this listener.
                    switch (ex.a()) {
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            emitter.a(new GoogleLocationSettingsResult.ResolutionRequired(ex));
                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            emitter.a(new GoogleLocationSettingsResult.SettingsChangeUnavailable());
                            break;
                    }
                }
            });
            locationSettingsResponseTask.a((c_2) e -> {
                emitter.a(locationSettingsResponseTask.a());
            });
        });
    }

    e.a.h_2<Address> reverseGeocode(double latitude, double longitude) {
        return e.a.h_2.a(emitter -> {
            MyApplication application = MyApplication.getInstance();
            // A new Geocoder with US locale is created on every subscription.
            Geocoder geocoder = new Geocoder(application, Locale.US);
            try {
                // getFromLocation blocks the subscribing thread. At most one address is asked for,
                // and only the first is used.
                List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
                if (emitter.a()) {
                    return;
                }

                // No match completes without a value. Any thrown exception, such as an IOException
                // when offline, is passed to the emitter.
                if (addressList == null || addressList.size() < 1) {
                    emitter.onComplete();
                } else {
                    ((i_2) emitter).a(addressList.get(0));
                }
            } catch (Exception ex) {
                emitter.a(ex);
            }
        });
    }

    e.a.h_2<Address> geocode(String text) {
        return e.a.h_2.a(emitter -> {
            MyApplication application = MyApplication.getInstance();
            Geocoder geocoder = new Geocoder(application, Locale.US);
            try {
                List<Address> addressList = geocoder.getFromLocationName(text, 1);
                if (emitter.a()) {
                    return;
                }

                if (addressList == null || addressList.size() < 1) {
                    emitter.onComplete();
                } else {
                    ((i_2) emitter).a(addressList.get(0));
                }
            } catch (Exception ex) {
                emitter.a(ex);
            }
        });
    }

    w<List<GooglePrediction>> autocomplete(String text, String locationBias) {
        return googleService.findAutocompletePredictions(text, locationBias)
                .a(response -> {
                    if (org.apache.commons.lang3.c_2.b(response.getStatus(), "OK")) {
                        return w.a(response.getPredictions());
                    }
                    if (org.apache.commons.lang3.c_2.b(response.getStatus(), "ZERO_RESULTS")) {
                        return w.a(Collections.emptyList());
                    }
                    // Other statuses become an error that joins status and error message, e.g.
                    // "INVALID_REQUEST: text".
                    return w.a(new RuntimeException(String.format("%s: %s", response.getStatus(), response.getErrorMessage())));
                })
                .b(n::fromIterable)
                // Only predictions in Houston or Bellaire are kept
                .flatMapMaybe(prediction -> {
                    // Description and secondary text lose the country suffix; main text is kept as
                    // given.
                    if (org.apache.commons.lang3.c_2.a(prediction.getDescription(), "Houston, TX", "Bellaire, TX")) {
                        return e.a.h_2.a(new GooglePrediction(prediction.getPlaceId(), removeCountrySuffix(prediction.getDescription()),
                                prediction.getStructuredFormatting().getMainText(), removeCountrySuffix(prediction.getStructuredFormatting().getSecondaryText())));
                    }
                    return e.a.h_2.d();
                })
                .toList();
    }
}
