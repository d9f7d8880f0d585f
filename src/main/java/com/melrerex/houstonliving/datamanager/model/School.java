/*
 * Maps one school record of the backend's JSON onto public fields through Gson's SerializedName
 * keys, with no logic of its own.
 */
package com.melrerex.houstonliving.datamanager.model;

import com.google.gson.annotations.SerializedName;

/**
 * School entry. gradeType is "E" (elementary), "M" (middle) or "S" (high school).
 */
public class School {

    @SerializedName("name")
    public String name;
    @SerializedName("districtname")
    public String districtName;
    @SerializedName("gradetype")
    public String gradeType;
    @SerializedName("address")
    public String address;
    @SerializedName("city")
    public String city;
    @SerializedName("state")
    public String state;
    @SerializedName("zipcode")
    public String zipCode;
    @SerializedName("phone")
    public String phone;
    @SerializedName("website")
    public String website;
    /**
     * lat and lng stay 0.0 when the JSON lacks them, since Gson leaves absent fields at their
     * default.
     */
    @SerializedName("lat")
    public double latitude;
    @SerializedName("lng")
    public double longitude;

    public School() {}
}
