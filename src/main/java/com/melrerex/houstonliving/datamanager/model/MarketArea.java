/*
 * Maps a market area record (numeric id, name, color ramp value, a code and a text "within" flag)
 * from JSON and parcels it field by field in a fixed order.
 */
package com.melrerex.houstonliving.datamanager.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class MarketArea implements Parcelable {

    @SerializedName("mrktid")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("colorramp")
    public int colorRamp;
    @SerializedName("GMACode")
    public String gmaCode;
    @SerializedName("within")
    public String withIn;

    public MarketArea() {}

    /**
     * True only when the within text is exactly "1"; null, empty, "0" or any other text give
     * false. The emptiness check runs first, so equals is never called on null.
     */
    public boolean isWithIn() {
        return !TextUtils.isEmpty(withIn) && withIn.equals("1");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints and strings alternate here, and the parcel constructor must read them with the same
        // types in exactly this order, or every later field is misread.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.colorRamp);
        dest.writeString(this.gmaCode);
        dest.writeString(this.withIn);
    }

    public static final Creator<MarketArea> CREATOR = new Creator<MarketArea>() {
        @Override
        public MarketArea createFromParcel(Parcel source) {
            return new MarketArea(source);
        }

        @Override
        public MarketArea[] newArray(int size) {
            return new MarketArea[size];
        }
    };

    protected MarketArea(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.colorRamp = in.readInt();
        this.gmaCode = in.readString();
        this.withIn = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
