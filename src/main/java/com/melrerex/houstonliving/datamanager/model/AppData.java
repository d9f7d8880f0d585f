/*
 * Gson model of app info; each field reads its same-named JSON key, except mayorTweeterUsername,
 * which is read from the key "tweet".
 */
package com.melrerex.houstonliving.datamanager.model;

import com.google.gson.annotations.SerializedName;

public class AppData {
    
    @SerializedName("appname")
    public String appname;

    @SerializedName("mayor")
    public String mayor;

    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    @SerializedName("image")
    public String image;

    @SerializedName("tweet")
    public String mayorTweeterUsername;

}
