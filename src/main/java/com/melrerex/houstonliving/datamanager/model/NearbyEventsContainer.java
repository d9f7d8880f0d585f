/*
 * Holds the "event" array of an events payload as a list of NearbyEvent, and parcels the whole
 * list in one step.
 */
package com.melrerex.houstonliving.datamanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NearbyEventsContainer implements Parcelable {

    @SerializedName("event")
    public List<NearbyEvent> nearbyEvents;

    public NearbyEventsContainer() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the count and then each event's own writeToParcel output; the
        // constructor reverses this with NearbyEvent.CREATOR into a new ArrayList, and a null list
        // comes back as null.
        dest.writeTypedList(this.nearbyEvents);
    }

    public static final Creator<NearbyEventsContainer> CREATOR = new Creator<NearbyEventsContainer>() {
        @Override
        public NearbyEventsContainer createFromParcel(Parcel source) {
            return new NearbyEventsContainer(source);
        }

        @Override
        public NearbyEventsContainer[] newArray(int size) {
            return new NearbyEventsContainer[size];
        }
    };

    protected NearbyEventsContainer(Parcel in) {
        this.nearbyEvents = in.createTypedArrayList(NearbyEvent.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
