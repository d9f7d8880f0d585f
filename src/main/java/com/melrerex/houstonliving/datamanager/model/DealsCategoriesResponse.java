/*
 * Gson model whose categories list is read from the JSON key "cats".
 */
package com.melrerex.houstonliving.datamanager.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DealsCategoriesResponse {
    @SerializedName("cats")
    public List<DealsCategory> categories;
}
