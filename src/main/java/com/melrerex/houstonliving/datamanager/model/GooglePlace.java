/*
 * Google place record that GooglePlaceAdapter fills from JSON and that Android can pass between
 * components in a Parcel.
 */
package com.melrerex.houstonliving.datamanager.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GooglePlace implements Parcelable {
    public String placeId;
    public String name;
    public String reference;
    public String vicinity;
    public double latitude;
    public double longitude;

    public static final Creator<GooglePlace> CREATOR = new Creator<GooglePlace>() {
        @Override
        public GooglePlace createFromParcel(Parcel in) {
            return new GooglePlace(in);
        }

        @Override
        public GooglePlace[] newArray(int size) {
            return new GooglePlace[size];
        }
    };

    public GooglePlace() {

    }

    /**
     * Reads the four strings, then latitude and longitude, in the exact order writeToParcel writes
     * them; Parcel values are untyped, so a mismatch would silently put values into the wrong
     * fields.
     */
    protected GooglePlace(Parcel in) {
        placeId = in.readString();
        name = in.readString();
        reference = in.readString();
        vicinity = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(placeId);
        dest.writeString(name);
        dest.writeString(reference);
        dest.writeString(vicinity);
        // Coordinates are primitives, so a place whose position was never set travels as 0.0, 0.0.
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }
}
