/*
 * Maps a headline entry with title, link and publish date from JSON, and parcels it so it can be
 * passed between Android components.
 */
package com.melrerex.houstonliving.datamanager.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Headline implements Parcelable {

    @SerializedName("title")
    public String title;
    @SerializedName("link")
    public Uri link;
    @SerializedName("pubdate")
    public String pubdate;

    public Headline() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // The link is parceled as a nested Uri object with flags 0, between the two strings; the
        // constructor reads it back in the same slot with the Uri class loader.
        dest.writeParcelable(this.link, 0);
        dest.writeString(this.pubdate);
    }

    public static final Creator<Headline> CREATOR = new Creator<Headline>() {
        @Override
        public Headline createFromParcel(Parcel source) {
            return new Headline(source);
        }

        @Override
        public Headline[] newArray(int size) {
            return new Headline[size];
        }
    };

    protected Headline(Parcel in) {
        this.title = in.readString();
        this.link = in.readParcelable(Uri.class.getClassLoader());
        this.pubdate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
