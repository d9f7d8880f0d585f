/*
 * Wraps the "block" object of an event image so that the event, image and block chain can be
 * mapped from JSON and parceled as nested Parcelables.
 */
package com.melrerex.houstonliving.datamanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NearbyEventImage implements Parcelable {

    @SerializedName("block")
    public NearbyEventImageBlock block;

    public NearbyEventImage() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The block is the only content; the parcel constructor reads it back with the block
        // class's loader, and a null block comes back as null.
        dest.writeParcelable(this.block, 0);
    }

    public static final Creator<NearbyEventImage> CREATOR = new Creator<NearbyEventImage>() {
        @Override
        public NearbyEventImage createFromParcel(Parcel source) {
            return new NearbyEventImage(source);
        }

        @Override
        public NearbyEventImage[] newArray(int size) {
            return new NearbyEventImage[size];
        }
    };

    protected NearbyEventImage(Parcel in) {
        this.block = in.readParcelable(NearbyEventImageBlock.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
