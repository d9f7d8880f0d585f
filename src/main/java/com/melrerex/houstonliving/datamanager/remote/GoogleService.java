/*
 * Declares the Places autocomplete and nearby search calls for Retrofit; the factory builds them
 * under google/ on the shared base URL.
 */
package com.melrerex.houstonliving.datamanager.remote;

import com.melrerex.houstonliving.datamanager.model.GooglePlacesResponse;
import com.melrerex.houstonliving.datamanager.model.GooglePredictionsResponse;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The Places web API: autocomplete predictions and nearby places.
 */
public interface GoogleService {

    @GET("place/autocomplete/json")
    Single<GooglePredictionsResponse> findAutocompletePredictions(@Query("input") String input, @Query("sessiontoken") String sessionToken);

    @GET("place/nearbysearch/json")
    Observable<GooglePlacesResponse> getPlaces(@Query("name") String name, @Query("type") String type, @Query("radius") double radius, @Query("location") String location);

    class GoogleServiceFactory {
        public static GoogleService create() {
            return ServiceUrls.createRetrofit("google/").create(GoogleService.class);
        }
    }
}
