/*
 * Gson model of a details reply, holding headlines, officials grouped as mayor, councils and
 * at-large, plus a super neighborhood and a market area, and Parcelable so it can travel between
 * Android components. The Parcel constructor and writeToParcel must list the fields in the same
 * order, so a new field has to be added to both at the same position.
 */
package com.melrerex.houstonliving.datamanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DetailsResponse implements Parcelable {
    @SerializedName("error")
    public String error;
    @SerializedName("headlines")
    public List<Headline> headlines;
    @SerializedName("mayor")
    public List<Official> mayor;
    @SerializedName("councils")
    public List<Official> councils;
    @SerializedName("atlarge")
    public List<Official> atLarge;
    @SerializedName("superneighborhood")
    public SuperNeighborhood superNeighborhood;
    @SerializedName("marketarea")
    public MarketArea marketArea;

    /**
     * Any non-null error string, even an empty one, counts as an error.
     */
    public boolean hasError() {
        return error != null;
    }


    public DetailsResponse() {
    }

    protected DetailsResponse(Parcel in) {
        error = in.readString();
        headlines = in.createTypedArrayList(Headline.CREATOR);
        mayor = in.createTypedArrayList(Official.CREATOR);
        councils = in.createTypedArrayList(Official.CREATOR);
        atLarge = in.createTypedArrayList(Official.CREATOR);
        // readParcelable needs a class loader to find the concrete type's CREATOR; a null written
        // by writeParcelable comes back as null.
        superNeighborhood = in.readParcelable(SuperNeighborhood.class.getClassLoader());
        marketArea = in.readParcelable(MarketArea.class.getClassLoader());
    }

    public static final Creator<DetailsResponse> CREATOR = new Creator<DetailsResponse>() {
        @Override
        public DetailsResponse createFromParcel(Parcel in) {
            return new DetailsResponse(in);
        }

        @Override
        public DetailsResponse[] newArray(int size) {
            return new DetailsResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(error);
        dest.writeTypedList(headlines);
        dest.writeTypedList(mayor);
        dest.writeTypedList(councils);
        dest.writeTypedList(atLarge);
        // writeParcelable records the object's class name before its contents, which is what lets
        // readParcelable restore the right type.
        dest.writeParcelable(superNeighborhood, 0);
        dest.writeParcelable(marketArea, 0);
    }
}
