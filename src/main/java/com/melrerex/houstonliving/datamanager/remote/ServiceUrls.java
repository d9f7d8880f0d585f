/*
 * Builds a Retrofit instance for one service path under a shared base URL. Its Gson is set up with
 * the app's date format and custom type adapters, and it gets the converters and call adapters
 * that every service interface relies on.
 */
package com.melrerex.houstonliving.datamanager.remote;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melrerex.houstonliving.datamanager.model.AddressSuggestions;
import com.melrerex.houstonliving.datamanager.model.FoursquareVenue;
import com.melrerex.houstonliving.datamanager.model.GooglePlace;
import com.melrerex.houstonliving.parser.AddressSuggestionsAdapter;
import com.melrerex.houstonliving.parser.FoursquareVenueAdapter;
import com.melrerex.houstonliving.parser.GooglePlaceAdapter;
import com.melrerex.houstonliving.parser.UriAdapter;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The one setting for where the services live: the backend under "har/", the Places web API under
 * "google/" and the Foursquare API under "foursquare/". Runs and tests point it at the stub server
 * before the first CityDataRepository is made.
 */
public class ServiceUrls {

    /**
     * Read each time createRetrofit runs, so a service created before a change keeps the old
     * address.
     */
    public static String baseUrl = "http://127.0.0.1:8080/";

    static Retrofit createRetrofit(String path) {
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .registerTypeAdapter(Uri.class, new UriAdapter())
                .registerTypeAdapter(AddressSuggestions.class, new AddressSuggestionsAdapter())
                .registerTypeAdapter(FoursquareVenue.class, new FoursquareVenueAdapter())
                .registerTypeAdapter(GooglePlace.class, new GooglePlaceAdapter())
                .create();
        return new Retrofit.Builder()
                .baseUrl(baseUrl + path)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
