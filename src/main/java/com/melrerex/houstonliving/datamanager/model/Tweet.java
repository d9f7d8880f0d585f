/*
 * Holds one tweet as Gson maps it, with the date text parsed by the date format set in
 * ServiceUrls. It also keeps a local timestamp, which isUpToDate compares against MAX_AGE.
 */
package com.melrerex.houstonliving.datamanager.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * One tweet of the mayor, as the backend sends it. timestamp is the local time it was fetched.
 */
public class Tweet {

    /**
     * A stored tweet older than this is refreshed.
     */
    private static final long MAX_AGE = TimeUnit.HOURS.toMillis(1);

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("username")
    public String user;
    @SerializedName("message")
    public String message;
    @SerializedName("image")
    public String photo;
    @SerializedName("date")
    public Date date;

    public long timestamp;

    public Date getDate() {
        return date;
    }

    public boolean isUpToDate() {
        // A timestamp set 30 minutes ago gives 30 min < 60 min, so true; a timestamp never set
        // stays 0, which gives false.
        return System.currentTimeMillis() - timestamp < MAX_AGE;
    }
}
