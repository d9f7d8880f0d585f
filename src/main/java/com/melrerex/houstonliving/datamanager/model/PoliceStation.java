/*
 * Maps one police station record (name, phone, address, beat, a field named hop, and coordinates)
 * from JSON and parcels it. Its string form is two lines, the name and then the address.
 */
package com.melrerex.houstonliving.datamanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PoliceStation implements Parcelable {

    /**
     * The JSON key is the capitalized "Name", unlike the lower-case keys of the other fields.
     */
    @SerializedName("Name")
    public String name;
    @SerializedName("phone")
    public String phone;
    @SerializedName("address")
    public String address;
    @SerializedName("beat")
    public String beat;
    @SerializedName("hop")
    public String hop;
    /**
     * Primitive doubles, so a coordinate missing from the JSON leaves 0.0.
     */
    @SerializedName("lat")
    public double lat;
    @SerializedName("lng")
    public double lng;

    public PoliceStation() {}

    @Override
    public String toString() {
        // Joins name and address with a newline; a station named A at address B gives "A\nB", and
        // a null field appears as the text null.
        return this.name + "\n" + this.address;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.address);
        dest.writeString(this.beat);
        dest.writeString(this.hop);
        // The coordinates fill the last two slots as doubles, and the constructor reads lat and
        // then lng in this same order.
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
    }

    public static final Creator<PoliceStation> CREATOR = new Creator<PoliceStation>() {
        @Override
        public PoliceStation createFromParcel(Parcel source) {
            return new PoliceStation(source);
        }

        @Override
        public PoliceStation[] newArray(int size) {
            return new PoliceStation[size];
        }
    };

    protected PoliceStation(Parcel in) {
        this.name = in.readString();
        this.phone = in.readString();
        this.address = in.readString();
        this.beat = in.readString();
        this.hop = in.readString();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
