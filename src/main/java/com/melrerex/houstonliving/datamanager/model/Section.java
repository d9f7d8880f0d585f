/*
 * Defines the fixed set of sections shown for an address, each with an int id from 0 to 13 and a
 * display name read from string resources, and builds them into a list in display order. The id
 * constants identify a section no matter where it sits in the list. Each Section is parceled with
 * only its id and name.
 */
package com.melrerex.houstonliving.datamanager.model;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.melrerex.houstonliving.MyApplication;
import com.melrerex.houstonliving.R;

import java.util.ArrayList;
import java.util.List;

public class Section implements Parcelable {

    /**
     * Ids follow the display order, so a section's id equals its list index only when the overview
     * section is included.
     */
    public static final int SECTION_NEIGHBORHOOD_OVERVIEW = 0;
    public static final int SECTION_LIFESTYLE = 1;
    public static final int SECTION_NEARBY_EVENTS = 2;
    public static final int SECTION_POPULAR = 3;
    public static final int SECTION_REAL_ESTATE = 4;
    public static final int SECTION_EVENTS = 5;
    public static final int SECTION_DEALS = 6;
    public static final int SECTION_METRO_STATIONS = 7;
    public static final int SECTION_PARKS = 8;
    public static final int SECTION_LIBRARIES = 9;
    public static final int SECTION_POLICE_STATIONS = 10;
    public static final int SECTION_SCHOOLS = 11;
    public static final int SECTION_HEADLINES = 12;
    public static final int SECTION_OFFICIALS = 13;

    public int id;
    public String name;

    /**
     * Stores any id and name exactly as given, with no check against the constants.
     */
    public Section(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Builds the section list in display order. An address within a super neighborhood also gets
     * the neighborhood overview first, which shifts every later section's position by one. Look
     * sections up by id, not by index.
     */
    public static List<Section> getSectionsList(boolean isWithinSuperNeighborhood) {
        List<Section> sectionList =  new ArrayList<>();

        // Names are looked up from resources each time the list is built, so they follow the
        // resources' current configuration.
        Resources resources = MyApplication.getInstance().getResources();
        // With the flag set the list holds 14 sections, otherwise 13; for example, lifestyle sits
        // at index 1 in the first case and at index 0 in the second.
        if (isWithinSuperNeighborhood) sectionList.add(new Section(SECTION_NEIGHBORHOOD_OVERVIEW, resources.getString(R.string.section_about_neighborhood)));
        sectionList.add(new Section(SECTION_LIFESTYLE, resources.getString(R.string.section_lifestyle)));
        sectionList.add(new Section(SECTION_NEARBY_EVENTS, resources.getString(R.string.section_nearby_popular_events)));
        sectionList.add(new Section(SECTION_POPULAR, resources.getString(R.string.section_popular)));
        sectionList.add(new Section(SECTION_REAL_ESTATE, resources.getString(R.string.section_real_estate)));
        sectionList.add(new Section(SECTION_EVENTS, resources.getString(R.string.section_events)));
        sectionList.add(new Section(SECTION_DEALS, resources.getString(R.string.section_deals)));
        sectionList.add(new Section(SECTION_METRO_STATIONS, resources.getString(R.string.section_metro)));
        sectionList.add(new Section(SECTION_PARKS, resources.getString(R.string.section_parks)));
        sectionList.add(new Section(SECTION_LIBRARIES, resources.getString(R.string.section_libraries)));
        sectionList.add(new Section(SECTION_POLICE_STATIONS, resources.getString(R.string.section_police_stations)));
        sectionList.add(new Section(SECTION_SCHOOLS, resources.getString(R.string.section_schools)));
        sectionList.add(new Section(SECTION_HEADLINES, resources.getString(R.string.section_city_headlines)));
        sectionList.add(new Section(SECTION_OFFICIALS, resources.getString(R.string.section_your_elected_officials)));

        // A new list is built on each call, so a caller can change its copy without affecting
        // other callers.
        return sectionList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id is written before the name, matching the read order in the parcel constructor.
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    public static final Creator<Section> CREATOR = new Creator<Section>() {
        @Override
        public Section createFromParcel(Parcel source) {
            return new Section(source);
        }

        @Override
        public Section[] newArray(int size) {
            return new Section[size];
        }
    };

    protected Section(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
