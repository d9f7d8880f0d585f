/*
 * Maps one event record (title, start time, venue and address parts, coordinates and a nested
 * image) from JSON and parcels it, including the nested image. getImage walks the image to block
 * chain so callers get a URL or null without checking each level themselves.
 */
package com.melrerex.houstonliving.datamanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NearbyEvent implements Parcelable {

    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    /**
     * The start time stays as the raw text from the JSON.
     */
    @SerializedName("start_time")
    public String startTime;
    @SerializedName("venue_name")
    public String venueName;
    @SerializedName("venue_address")
    public String venueAddress;
    @SerializedName("city_name")
    public String cityName;
    @SerializedName("region_abbr")
    public String regionAbbr;
    @SerializedName("postal_code")
    public String postalCode;
    /**
     * These are primitive doubles, so a latitude or longitude missing from the JSON leaves 0.0
     * rather than null.
     */
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;
    @SerializedName("image")
    public NearbyEventImage image;

    public NearbyEvent() {}

    /**
     * Returns the block's url when both the image and its block are present, and null when either
     * one is missing, so a missing image never throws here.
     */
    public String getImage() {
        return image != null && image.block != null ? image.block.url : null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.startTime);
        dest.writeString(this.venueName);
        dest.writeString(this.venueAddress);
        dest.writeString(this.cityName);
        dest.writeString(this.regionAbbr);
        dest.writeString(this.postalCode);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        // The image is written last as a nested Parcelable with flags 0 and read back with the
        // NearbyEventImage class loader; a null image comes back as null.
        dest.writeParcelable(this.image, 0);
    }

    public static final Creator<NearbyEvent> CREATOR = new Creator<NearbyEvent>() {
        @Override
        public NearbyEvent createFromParcel(Parcel source) {
            return new NearbyEvent(source);
        }

        @Override
        public NearbyEvent[] newArray(int size) {
            return new NearbyEvent[size];
        }
    };

    protected NearbyEvent(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.startTime = in.readString();
        this.venueName = in.readString();
        this.venueAddress = in.readString();
        this.cityName = in.readString();
        this.regionAbbr = in.readString();
        this.postalCode = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.image = in.readParcelable(NearbyEventImage.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
