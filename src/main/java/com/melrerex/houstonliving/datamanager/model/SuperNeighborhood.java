/*
 * Holds a super neighborhood as Gson reads it from JSON, with the url key turned into a Uri by the
 * Uri type adapter registered in ServiceUrls. It travels between Android components as a
 * Parcelable, and isWithIn turns the string flag into a boolean.
 */
package com.melrerex.houstonliving.datamanager.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Super neighborhood record with its description and the URL of its PDF. The within flag arrives as
 * a string, not a boolean.
 */
public class SuperNeighborhood implements Parcelable {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("url")
    public Uri url;
    @SerializedName("within")
    public String withIn;

    public SuperNeighborhood() {}

    /**
     * True only for the exact string "1".
     */
    public boolean isWithIn() {
        // isEmpty guards against null; after that only "1" passes, so "0", "true" or " 1" all give
        // false.
        return !TextUtils.isEmpty(withIn) && withIn.equals("1");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in this order, and the parcel constructor reads them back in the same
        // order, so adding a field means changing both methods.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeParcelable(this.url, 0);
        dest.writeString(this.withIn);
    }

    public static final Creator<SuperNeighborhood> CREATOR = new Creator<SuperNeighborhood>() {
        @Override
        public SuperNeighborhood createFromParcel(Parcel source) {
            return new SuperNeighborhood(source);
        }

        @Override
        public SuperNeighborhood[] newArray(int size) {
            return new SuperNeighborhood[size];
        }
    };

    protected SuperNeighborhood(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.description = in.readString();
        // Uri's own class loader is passed so the Uri written by writeParcelable can be rebuilt.
        this.url = in.readParcelable(Uri.class.getClassLoader());
        this.withIn = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
