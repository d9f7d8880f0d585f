/*
 * Represents an elected official mapped from JSON, with contact details, social handles, web and
 * photo Uris, coordinates, a one-letter user type and a district code. The user type drives the
 * role checks and getTitle. buildMayor creates a fixed mayor record locally with user type "m", so
 * that record passes isMayor. The whole record is parceled field by field in one fixed order.
 */
package com.melrerex.houstonliving.datamanager.model;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.melrerex.houstonliving.R;

public class Official implements Parcelable {

    /**
     * The JSON "title" key fills position; getTitle does not read this field.
     */
    @SerializedName("title")
    public String position;
    @SerializedName("name")
    public String name;
    @SerializedName("address")
    public String address;
    @SerializedName("phone")
    public String phone;
    @SerializedName("email")
    public String email;
    @SerializedName("weburl")
    public Uri website;
    @SerializedName("photo")
    public Uri photo;
    @SerializedName("twitter")
    public String twitter;
    @SerializedName("facebook")
    public String facebook;
    @SerializedName("youtube")
    public String youtube;
    @SerializedName("lat")
    public double latitude;
    @SerializedName("lng")
    public double longitude;
    /**
     * One-letter role code, checked below as "m" for mayor, "c" for council and "l" for at-large.
     */
    @SerializedName("usertype")
    public String userType;
    @SerializedName("districtcode")
    public String districtCode;

    public Official() {}

    /**
     * Builds the mayor's record without any JSON, using fixed name, contact, social, photo and web
     * values, and leaves districtCode null. Each call returns a new object.
     */
    public static Official buildMayor() {
        Official mayorOfficial = new Official();
        mayorOfficial.userType = "m";
        mayorOfficial.name = "Sylvester Turner";
        mayorOfficial.phone = "713.837.0311";
        mayorOfficial.position = "Mayor's Office";
        mayorOfficial.email = "mayor@houstontx.gov";
        mayorOfficial.address = "P.O. Box 1562 Houston, TX 77251";
        mayorOfficial.facebook = "sylvesterturner";
        mayorOfficial.twitter = "SylvesterTurner";
        // YouTube is set to an empty string rather than left null.
        mayorOfficial.youtube = "";
        mayorOfficial.photo = Uri.parse("http://www.houstontx.gov/mayor/images/turner200x250.jpg");
        mayorOfficial.website = Uri.parse("http://www.houstontx.gov/mayor/index.html");
        // Fixed coordinates stand in for the ones the JSON would otherwise supply.
        mayorOfficial.latitude = 29.700;
        mayorOfficial.longitude = -95.540;
        return  mayorOfficial;
    }

    /**
     * Uses the mayor title string when isMayor is true and the council title string for every
     * other case, including at-large, council, null or unknown codes.
     */
    public String getTitle(Context context) {
        return context.getString(isMayor() ? R.string.official_title_mayor : R.string.official_title_council);
    }

    /**
     * Each role check tests for emptiness first, so a null user type gives false instead of
     * throwing; the match is exact and case-sensitive.
     */
    public boolean isAtLarge() {
        return !TextUtils.isEmpty(userType) && userType.equals("l");
    }

    public boolean isCouncil() {
        return !TextUtils.isEmpty(userType) && userType.equals("c");
    }

    public boolean isMayor() {
        return !TextUtils.isEmpty(userType) && userType.equals("m");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.position);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.phone);
        dest.writeString(this.email);
        // The two Uris are parceled as nested Parcelables between the strings and read back with
        // the Uri class loader; this order must match the parcel constructor.
        dest.writeParcelable(this.website, 0);
        dest.writeParcelable(this.photo, 0);
        dest.writeString(this.twitter);
        dest.writeString(this.facebook);
        dest.writeString(this.youtube);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.userType);
        dest.writeString(this.districtCode);
    }

    public static final Creator<Official> CREATOR = new Creator<Official>() {
        @Override
        public Official createFromParcel(Parcel source) {
            return new Official(source);
        }

        @Override
        public Official[] newArray(int size) {
            return new Official[size];
        }
    };

    protected Official(Parcel in) {
        this.position = in.readString();
        this.name = in.readString();
        this.address = in.readString();
        this.phone = in.readString();
        this.email = in.readString();
        this.website = in.readParcelable(Uri.class.getClassLoader());
        this.photo = in.readParcelable(Uri.class.getClassLoader());
        this.twitter = in.readString();
        this.facebook = in.readString();
        this.youtube = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.userType = in.readString();
        this.districtCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
