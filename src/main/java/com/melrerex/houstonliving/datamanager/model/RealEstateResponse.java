/*
 * Top-level JSON wrapper whose "listings" array maps to a list of RealEstateListing; it is not
 * parceled.
 */
package com.melrerex.houstonliving.datamanager.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RealEstateResponse {

    @SerializedName("listings")
    public List<RealEstateListing> listings;

    public RealEstateResponse() {}
}
