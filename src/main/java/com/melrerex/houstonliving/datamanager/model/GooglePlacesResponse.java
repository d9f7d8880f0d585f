/*
 * Holds a decoded places response whose "results" array becomes a list of GooglePlace entries and
 * whose "status" becomes a string, and lets the whole response travel between Android components
 * as a Parcelable.
 */
package com.melrerex.houstonliving.datamanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GooglePlacesResponse implements Parcelable {

    @SerializedName("results")
    public List<GooglePlace> results;
    @SerializedName("status")
    public String status;

    public GooglePlacesResponse() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is written before the status, and the parcel constructor reads them back in
        // this same order; changing the order on one side only would misread every later value.
        dest.writeTypedList(this.results);
        dest.writeString(this.status);
    }

    public static final Creator<GooglePlacesResponse> CREATOR = new Creator<GooglePlacesResponse>() {
        @Override
        public GooglePlacesResponse createFromParcel(Parcel source) {
            return new GooglePlacesResponse(source);
        }

        @Override
        public GooglePlacesResponse[] newArray(int size) {
            return new GooglePlacesResponse[size];
        }
    };

    protected GooglePlacesResponse(Parcel in) {
        this.results = in.createTypedArrayList(GooglePlace.CREATOR);
        this.status = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }
}
