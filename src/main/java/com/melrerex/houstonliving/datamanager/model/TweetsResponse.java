/*
 * Wraps the tweets list of the backend's tweets reply; the list is null when the reply has no
 * tweets key.
 */
package com.melrerex.houstonliving.datamanager.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TweetsResponse {

    @SerializedName("tweets")
    public List<Tweet> tweets;

    public TweetsResponse() {}
}
