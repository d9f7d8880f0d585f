/*
 * Carries an event image's URL, filled by Gson from the url key and passed between Android
 * components as a Parcelable.
 */
package com.melrerex.houstonliving.datamanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The "block" object of an event image; it holds the image URL.
 */
public class NearbyEventImageBlock implements Parcelable {

    @SerializedName("url")
    public String url;

    public NearbyEventImageBlock() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds only the url string, so the parcel constructor must read exactly one
        // string back in the same position.
        dest.writeString(this.url);
    }

    public static final Creator<NearbyEventImageBlock> CREATOR = new Creator<NearbyEventImageBlock>() {
        @Override
        public NearbyEventImageBlock createFromParcel(Parcel source) {
            return new NearbyEventImageBlock(source);
        }

        @Override
        public NearbyEventImageBlock[] newArray(int size) {
            return new NearbyEventImageBlock[size];
        }
    };

    protected NearbyEventImageBlock(Parcel in) {
        this.url = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }
}
