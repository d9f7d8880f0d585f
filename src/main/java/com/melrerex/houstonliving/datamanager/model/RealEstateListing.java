/*
 * Represents one real estate listing mapped from JSON, keeping price, size and room counts as
 * text, plus a photo Uri and coordinates. getStatus turns the status text into one of five int
 * codes, and isPending builds on it. getFullAddress composes a single-line Texas address. The
 * record is parceled field by field in a fixed order.
 */
package com.melrerex.houstonliving.datamanager.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class RealEstateListing implements Parcelable {

    /**
     * The JSON "id" key fills mlsNum.
     */
    @SerializedName("id")
    public String mlsNum;
    @SerializedName("price")
    public String price;
    @SerializedName("address")
    public String address;
    @SerializedName("city")
    public String city;
    @SerializedName("zip")
    public String zipCode;
    @SerializedName("photo")
    public Uri photo;
    @SerializedName("sqft")
    public String sqft;
    @SerializedName("bed")
    public String bedrooms;
    @SerializedName("bath")
    public String bathrooms;
    @SerializedName("office")
    public String office;
    @SerializedName("type")
    public String type;
    @SerializedName("propertytype")
    public String propertytype;
    /**
     * Mapped from the "formattedrange" key and kept as ready-made display text.
     */
    @SerializedName("formattedrange")
    public String formattedSoldPriceRange;
    @SerializedName("status")
    public String status;
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;

    /**
     * Codes returned by getStatus, which returns -1 for any status text that matches none of them.
     */
    public static final int STATUS_ACTIVE = 0;
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_PENDING_CONTINUE_TO_SHOW = 2;
    public static final int STATUS_OPTION_PENDING = 3;
    public static final int STATUS_SOLD = 4;

    public RealEstateListing() {}

    /**
     * Adds the street and a comma only when the address is non-empty, then always adds city, the
     * state name and zip. For example "12 Elm St", "Houston", "77002" gives "12 Elm St, Houston,
     * Texas 77002", and an empty address gives "Houston, Texas 77002". A null city or zip is
     * appended as the text null.
     */
    public String getFullAddress() {
        StringBuilder formattedAddress = new StringBuilder();
        if (!TextUtils.isEmpty(address)) {
            formattedAddress.append(address);
            formattedAddress.append(", ");
        }
        formattedAddress.append(city);
        formattedAddress.append(", ");
        formattedAddress.append("Texas");
        formattedAddress.append(" ");
        formattedAddress.append(zipCode);
        return formattedAddress.toString();
    }

    /**
     * Requires a non-null status. Lower-casing makes the match case-insensitive, so "Option
     * Pending" gives STATUS_OPTION_PENDING (3), while text with extra spaces or other wording
     * falls to -1.
     */
    public int getStatus() {
        String lowerStatus = status.toLowerCase();
        int statusCode;
        switch (lowerStatus) {
            case "active":
                statusCode = STATUS_ACTIVE;
                break;
            case "pending":
                statusCode = STATUS_PENDING;
                break;
            case "sold":
                statusCode = STATUS_SOLD;
                break;
            case "pending continue to show":
                statusCode = STATUS_PENDING_CONTINUE_TO_SHOW;
                break;
            case "option pending":
                statusCode = STATUS_OPTION_PENDING;
                break;
            default:
                statusCode = -1;
                break;
        }
        // The second switch passes each known code through unchanged and turns anything else into
        // -1, so the result is always one of the five constants or -1.
        switch (statusCode) {
            case STATUS_ACTIVE:
                return STATUS_ACTIVE;
            case STATUS_PENDING:
                return STATUS_PENDING;
            case STATUS_PENDING_CONTINUE_TO_SHOW:
                return STATUS_PENDING_CONTINUE_TO_SHOW;
            case STATUS_OPTION_PENDING:
                return STATUS_OPTION_PENDING;
            case STATUS_SOLD:
                return STATUS_SOLD;
            default:
                return -1;
        }
    }

    /**
     * Requires a non-null type. The match is case-sensitive, so only the exact text "lease" counts
     * as a rental.
     */
    public boolean isForRent() {
        return type.equals("lease");
    }

    /**
     * Covers the three pending variants. The status text is parsed again on each getStatus call,
     * up to three times.
     */
    public boolean isPending() {
        return getStatus() == STATUS_PENDING || getStatus() == STATUS_PENDING_CONTINUE_TO_SHOW ||
                getStatus() == STATUS_OPTION_PENDING;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mlsNum);
        dest.writeString(this.price);
        dest.writeString(this.address);
        dest.writeString(this.city);
        dest.writeString(this.zipCode);
        // The photo Uri is parceled as a nested object with flags 0 and read back with the Uri
        // class loader in the same slot.
        dest.writeParcelable(this.photo, 0);
        dest.writeString(this.sqft);
        dest.writeString(this.bedrooms);
        dest.writeString(this.bathrooms);
        dest.writeString(this.office);
        dest.writeString(this.type);
        dest.writeString(this.propertytype);
        dest.writeString(this.formattedSoldPriceRange);
        dest.writeString(this.status);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    public static final Creator<RealEstateListing> CREATOR = new Creator<RealEstateListing>() {
        @Override
        public RealEstateListing createFromParcel(Parcel source) {
            return new RealEstateListing(source);
        }

        @Override
        public RealEstateListing[] newArray(int size) {
            return new RealEstateListing[size];
        }
    };

    protected RealEstateListing(Parcel in) {
        this.mlsNum = in.readString();
        this.price = in.readString();
        this.address = in.readString();
        this.city = in.readString();
        this.zipCode = in.readString();
        this.photo = in.readParcelable(Uri.class.getClassLoader());
        this.sqft = in.readString();
        this.bedrooms = in.readString();
        this.bathrooms = in.readString();
        this.office = in.readString();
        this.type = in.readString();
        this.propertytype = in.readString();
        this.formattedSoldPriceRange = in.readString();
        this.status = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
