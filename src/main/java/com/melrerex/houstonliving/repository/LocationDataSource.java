/*
 * Wraps Android and Google Play location APIs in RxJava 2 types for CityDataRepository.
 * locationUpdates streams fused location fixes until disposed, locationSettings turns the settings
 * check into one typed result, geocode and reverseGeocode run the platform Geocoder in US locale
 * and keep only the first match, and autocomplete asks Google for place predictions and keeps
 * those in Houston or Bellaire. The geocoding methods take their Context from
 * MyApplication.getInstance, while the others use the Context given to the constructor.
 */
package com.melrerex.houstonliving.repository;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;
import com.melrerex.houstonliving.MyApplication;
import com.melrerex.houstonliving.datamanager.model.GoogleLocationSettingsResult;
import com.melrerex.houstonliving.datamanager.model.GooglePrediction;
import com.melrerex.houstonliving.datamanager.model.GooglePredictionsResponse;
import com.melrerex.houstonliving.datamanager.remote.GoogleService;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import org.apache.commons.lang3.StringUtils;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

class LocationDataSource {
    private GoogleService googleService;
    private Context context;

    LocationDataSource(Context context) {
        this.context = context;
        googleService = GoogleService.GoogleServiceFactory.create();
    }

    /**
     * Removes each ending wherever it appears, e.g. "Main St, Houston, TX, USA" becomes "Main St,
     * Houston, TX".
     */
    private String removeCountrySuffix(String text) {
        return text.replace(", United States", "").replace(", USA", "");
    }

    Observable<Location> locationUpdates(LocationRequest locationRequest) {
        return Observable.create(emitter -> {
            FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(context);
            LocationCallback locationCallback = new LocationCallbackAdapter(emitter);
            // The cancel action is set before updates are requested, so a subscriber that leaves
            // early still runs locationClient.removeLocationUpdates(locationCallback).
            emitter.setCancellable(() -> locationClient.removeLocationUpdates(locationCallback));
            // Callbacks are delivered on the main looper, so LocationCallbackAdapter emits on the
            // main thread.
            Task locationUpdateTask = locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
            locationUpdateTask.addOnFailureListener(e -> {
                // A failed request ends the stream with the task's exception; the cancel action
                // then removes the callback.
                emitter.onError(locationUpdateTask.getException());
            });
        });
    }

    Single<GoogleLocationSettingsResult> locationSettings(LocationSettingsRequest locationSettingsRequest) {
        return Single.create(emitter -> {
            Task<LocationSettingsResponse> locationSettingsResponseTask = LocationServices.getSettingsClient(context).checkLocationSettings(locationSettingsRequest);
            locationSettingsResponseTask.addOnCompleteListener(completedTask -> {
                // A subscriber that has already disposed gets nothing.
                if (emitter.isDisposed()) {
                    return;
                }
                try {
                    // getResult throws ApiException when the device settings do not satisfy the
                    // request; no exception means Success.
                    locationSettingsResponseTask.getResult(ApiException.class);
                    emitter.onSuccess(new GoogleLocationSettingsResult.Success());
                } catch (ApiException ex) {
                    // Only these two status codes give a result here; for any other code this
                    // listener emits nothing and the failure listener below ends the Single.
                    switch (ex.getStatusCode()) {
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            emitter.onSuccess(new GoogleLocationSettingsResult.ResolutionRequired(ex));
                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            emitter.onSuccess(new GoogleLocationSettingsResult.SettingsChangeUnavailable());
                            break;
                    }
                }
            });
            locationSettingsResponseTask.addOnFailureListener(e -> {
                // The task fails for RESOLUTION_REQUIRED too, so both listeners fire; tryOnError
                // quietly does nothing once the Single has already succeeded or been disposed,
                // whichever listener runs second.
                emitter.tryOnError(locationSettingsResponseTask.getException());
            });
        });
    }

    Maybe<Address> reverseGeocode(double latitude, double longitude) {
        return Maybe.create(emitter -> {
            MyApplication application = MyApplication.getInstance();
            Geocoder geocoder = new Geocoder(application, Locale.US);
            try {
                // getFromLocation blocks on the subscribing thread; asking for 1 result returns at
                // most one address.
                List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
                if (emitter.isDisposed()) {
                    return;
                }

                // No match completes the Maybe empty rather than failing; any exception, such as
                // an IOException from the lookup, becomes onError.
                if (addressList == null || addressList.size() < 1) {
                    emitter.onComplete();
                } else {
                    emitter.onSuccess(addressList.get(0));
                }
            } catch (Exception ex) {
                emitter.onError(ex);
            }
        });
    }

    Maybe<Address> geocode(String text) {
        return Maybe.create(emitter -> {
            MyApplication application = MyApplication.getInstance();
            Geocoder geocoder = new Geocoder(application, Locale.US);
            try {
                // Same flow as reverseGeocode, starting from free text instead of coordinates.
                List<Address> addressList = geocoder.getFromLocationName(text, 1);
                if (emitter.isDisposed()) {
                    return;
                }

                if (addressList == null || addressList.size() < 1) {
                    emitter.onComplete();
                } else {
                    emitter.onSuccess(addressList.get(0));
                }
            } catch (Exception ex) {
                emitter.onError(ex);
            }
        });
    }

    Single<List<GooglePrediction>> autocomplete(String text, String sessionToken) {
        return googleService.findAutocompletePredictions(text, sessionToken)
                .flatMap(response -> {
                    // Status OK gives the predictions, ZERO_RESULTS an empty list, and any other
                    // status an error joining status and message, e.g. REQUEST_DENIED with message
                    // X reads "REQUEST_DENIED: X".
                    if (StringUtils.equals(response.getStatus(), "OK")) {
                        return Single.just(response.getPredictions());
                    }
                    if (StringUtils.equals(response.getStatus(), "ZERO_RESULTS")) {
                        return Single.just(Collections.<GooglePredictionsResponse.Prediction>emptyList());
                    }
                    return Single.error(new RuntimeException(String.format("%s: %s", response.getStatus(), response.getErrorMessage())));
                })
                .flatMapObservable(Observable::fromIterable)
                // Only predictions in Houston or Bellaire are kept
                .flatMapMaybe(prediction -> {
                    // Matches when the description contains either string; kept predictions lose
                    // the country ending in the full and secondary text, while the main text is
                    // kept as given.
                    if (StringUtils.containsAny(prediction.getDescription(), "Houston, TX", "Bellaire, TX")) {
                        return Maybe.just(new GooglePrediction(prediction.getPlaceId(), removeCountrySuffix(prediction.getDescription()),
                                prediction.getStructuredFormatting().getMainText(), removeCountrySuffix(prediction.getStructuredFormatting().getSecondaryText())));
                    }
                    return Maybe.empty();
                })
                .toList();
    }
}
