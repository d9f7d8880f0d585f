/*
 * Top-level JSON wrapper whose "results" array maps to a list of School; it is not parceled.
 */
package com.melrerex.houstonliving.datamanager.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SchoolsResponse {

    @SerializedName("results")
    public List<School> schools;

    public SchoolsResponse() {}
}
