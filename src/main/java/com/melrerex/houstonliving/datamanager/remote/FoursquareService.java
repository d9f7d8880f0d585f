/*
 * Declares the Foursquare venue explore call for Retrofit; the factory builds it on the shared
 * base URL under foursquare/.
 */
package com.melrerex.houstonliving.datamanager.remote;

import com.melrerex.houstonliving.datamanager.model.FoursquareVenuesResult;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The Foursquare venues API.
 */
public interface FoursquareService {

    @GET("v2/venues/explore")
    Observable<Response<FoursquareVenuesResult>> getVenues(@Query("radius") double radius, @Query("ll") String latLng);

    class FoursquareServiceFactory {
        public static FoursquareService create() {
            return ServiceUrls.createRetrofit("foursquare/").create(FoursquareService.class);
        }
    }
}
