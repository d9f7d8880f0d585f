/*
 * Maps a response whose "result" object holds a "value" URL, and exposes that URL as a Uri.
 */
package com.melrerex.houstonliving.datamanager.model;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;

public class ShortUrl {

    @SerializedName("result")
    ShortUrlResult result;

    public ShortUrl() {}

    /**
     * Returns null instead of throwing when the response had no result object.
     */
    public Uri getUrl() {
        return result != null ? result.url : null;
    }

    private class ShortUrlResult {

        @SerializedName("value")
        Uri url;

        public ShortUrlResult() {}
    }
}
