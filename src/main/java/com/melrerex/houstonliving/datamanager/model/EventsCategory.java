/*
 * Events category with a display name and an id string, read by Gson and passed between Android
 * components as a Parcel.
 */
package com.melrerex.houstonliving.datamanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EventsCategory implements Parcelable {
    @SerializedName("name")
    public String name;
    @SerializedName("id")
    public String id;

    public EventsCategory() {

    }

    /**
     * Reads name then id, matching the order writeToParcel uses; both are strings, so swapping
     * either side would silently exchange the two values.
     */
    protected EventsCategory(Parcel in) {
        name = in.readString();
        id = in.readString();
    }

    public static final Creator<EventsCategory> CREATOR = new Creator<EventsCategory>() {
        @Override
        public EventsCategory createFromParcel(Parcel in) {
            return new EventsCategory(in);
        }

        @Override
        public EventsCategory[] newArray(int size) {
            return new EventsCategory[size];
        }
    };

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(id);
    }
}
