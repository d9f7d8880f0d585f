/*
 * Holds an address as a name, its text and its coordinates. It is built either directly or from an
 * Android geocoder Address, and passed between components as a Parcelable. toString gives the
 * address text.
 */
package com.melrerex.houstonliving.datamanager.model;

import android.location.Address;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An address the user looks at: an optional place name, the address text and its coordinates.
 */
public class UserAddress implements Parcelable {

    public String name;
    public String address;
    public double latitude;
    public double longitude;

    public UserAddress(String name, String address, double latitude, double longitude) {
        this.name = name;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * From a geocoder result: the address lines joined with ", ", e.g. "901 Bagby St, Houston, TX 77002, USA".
     */
    public UserAddress(Address address) {
        StringBuilder text = new StringBuilder();
        // getMaxAddressLineIndex is the last index in use, so the loop includes it; it is -1 when
        // there are no lines, which leaves the text empty.
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            // The separator goes before every line but the first, so two lines give "A, B" with no
            // trailing comma.
            if (i > 0) {
                text.append(", ");
            }
            text.append(address.getAddressLine(i));
        }
        this.name = address.getFeatureName();
        this.address = text.toString();
        this.latitude = address.getLatitude();
        this.longitude = address.getLongitude();
    }

    @Override
    public String toString() {
        // Gives only the address text, never the name.
        return address;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the parcel constructor: name, address, latitude, longitude.
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    public static final Creator<UserAddress> CREATOR = new Creator<UserAddress>() {
        @Override
        public UserAddress createFromParcel(Parcel source) {
            return new UserAddress(source);
        }

        @Override
        public UserAddress[] newArray(int size) {
            return new UserAddress[size];
        }
    };

    protected UserAddress(Parcel in) {
        this.name = in.readString();
        this.address = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
