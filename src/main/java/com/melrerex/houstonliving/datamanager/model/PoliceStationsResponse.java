/*
 * Top-level JSON wrapper whose "results" array maps to a list of PoliceStation; it is not
 * parceled.
 */
package com.melrerex.houstonliving.datamanager.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PoliceStationsResponse {

    @SerializedName("results")
    public List<PoliceStation> policeStations;

    public PoliceStationsResponse() {}

}
