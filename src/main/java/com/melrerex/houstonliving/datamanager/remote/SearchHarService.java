/*
 * Declares the app backend's GET endpoints for Retrofit. Most take a latitude and longitude as
 * query parameters, and each returns an RxJava 1 Observable of the Gson-mapped reply. The factory
 * builds them under har/ on the shared base URL.
 */
package com.melrerex.houstonliving.datamanager.remote;

import com.melrerex.houstonliving.datamanager.model.AddressSuggestions;
import com.melrerex.houstonliving.datamanager.model.AppData;
import com.melrerex.houstonliving.datamanager.model.DealsCategoriesResponse;
import com.melrerex.houstonliving.datamanager.model.DetailsResponse;
import com.melrerex.houstonliving.datamanager.model.NearbyEventsResponse;
import com.melrerex.houstonliving.datamanager.model.PoliceStationsResponse;
import com.melrerex.houstonliving.datamanager.model.RealEstateResponse;
import com.melrerex.houstonliving.datamanager.model.SchoolsResponse;
import com.melrerex.houstonliving.datamanager.model.ShortUrl;
import com.melrerex.houstonliving.datamanager.model.TweetsResponse;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The app's own backend.
 */
public interface SearchHarService {

    @GET("appdata")
    Observable<AppData> getAppData();

    @GET("tweets")
    Observable<TweetsResponse> getTweets(@Query("username") String username, @Query("count") int count);

    @GET("policestations")
    Observable<PoliceStationsResponse> getPoliceStations();

    @GET("nearbyevents")
    Observable<NearbyEventsResponse> getNearbyEvents(@Query("lat") double latitude, @Query("lng") double longitude);

    @GET("addresssuggestions")
    Observable<AddressSuggestions> getAddressSuggestions(@Query("address") String address, @QueryMap Map<String, String> params);

    @GET("details")
    Observable<DetailsResponse> getDetails(@Query("lat") double latitude, @Query("lng") double longitude);

    @GET("realestate")
    Observable<RealEstateResponse> getRealEstate(@Query("lat") double latitude, @Query("lng") double longitude, @Query("forsale") int forSale);

    @GET("schools")
    Observable<SchoolsResponse> getSchools(@Query("lat") double latitude, @Query("lng") double longitude);

    @GET("officialbio")
    Observable<String> getOfficialBio(@Query("firstname") String firstName, @Query("lastname") String lastName);

    @GET("dealscategories")
    Observable<DealsCategoriesResponse> getDealsCategories();

    @GET("shorturl")
    Observable<ShortUrl> getShortUrl(@Query("url") String url);

    class SearchHarServiceFactory {
        public static SearchHarService create() {
            // The path ends in "/", so the relative endpoint paths above resolve under har/; a
            // leading slash on them would drop it.
            return ServiceUrls.createRetrofit("har/").create(SearchHarService.class);
        }
    }
}
