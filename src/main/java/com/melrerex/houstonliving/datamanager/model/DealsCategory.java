/*
 * Deals category that Gson fills from JSON and that Android can pass in a Parcel. Subcategories
 * nest as a list of the same type, so writeToParcel and the Parcel constructor handle the whole
 * tree recursively through CREATOR.
 */
package com.melrerex.houstonliving.datamanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DealsCategory implements Parcelable {
    @SerializedName("name")
    public String name;
    @SerializedName("tag")
    public String tag;
    @SerializedName("sub")
    public List<DealsCategory> subCategories;
    /**
     * Not written to the Parcel, so a category rebuilt from a Parcel always has it false, whatever
     * the sender held.
     */
    public boolean isSubCategory;

    public DealsCategory() {
    }

    public DealsCategory(String name, String tag, boolean isSubCategory) {
        this.name = name;
        this.tag = tag;
        this.isSubCategory = isSubCategory;
    }

    /**
     * Reads name, tag and subcategories in the same order writeToParcel writes them;
     * createTypedArrayList rebuilds each subcategory through CREATOR.
     */
    protected DealsCategory(Parcel in) {
        name = in.readString();
        tag = in.readString();
        subCategories = in.createTypedArrayList(DealsCategory.CREATOR);
    }

    public static final Creator<DealsCategory> CREATOR = new Creator<DealsCategory>() {
        @Override
        public DealsCategory createFromParcel(Parcel in) {
            return new DealsCategory(in);
        }

        @Override
        public DealsCategory[] newArray(int size) {
            return new DealsCategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(tag);
        // A null list is written as a null marker, and createTypedArrayList then gives null back
        // rather than an empty list.
        dest.writeTypedList(subCategories);
    }

}
