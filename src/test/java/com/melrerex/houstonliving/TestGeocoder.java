/*
 * Replaces android.location.Geocoder under Robolectric and answers from one static list that tests
 * fill. A name lookup matches an address's first line ignoring case, and a reverse lookup matches
 * coordinates within 0.0001 degree on each axis. Each lookup returns at most the first match,
 * whatever maxResults asks for.
 */
package com.melrerex.houstonliving;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The device's geocoder in tests (set in robolectric.properties): answers from the addresses a test
 * gives it. Robolectric's own shadow keeps its answers per Geocoder and can't answer the blocking
 * name lookup on SDK 35, while the app makes a new Geocoder for each lookup.
 */
@Implements(Geocoder.class)
public class TestGeocoder {

    /**
     * Shared by every Geocoder the app creates; the Resetter empties it between tests.
     */
    private static final List<Address> addresses = new ArrayList<>();

    /**
     * Adds an address that a lookup of its first line, or of its coordinates, finds.
     */
    public static void add(String line, double latitude, double longitude) {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, line);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        addresses.add(address);
    }

    @Resetter
    public static void reset() {
        addresses.clear();
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        for (Address address : addresses) {
            // Scans in insertion order, so with duplicates the earliest address wins; "901 bagby
            // st, houston, tx 77002, usa" finds a line added as "901 Bagby St, Houston, TX 77002,
            // USA".
            if (address.getAddressLine(0).equalsIgnoreCase(locationName)) {
                return Collections.singletonList(address);
            }
        }
        return Collections.emptyList();
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        for (Address address : addresses) {
            // Both axes must fall within 1e-4, so a point 0.00005 off still matches but one 0.0002
            // off does not.
            if (Math.abs(address.getLatitude() - latitude) < 1e-4 && Math.abs(address.getLongitude() - longitude) < 1e-4) {
                return Collections.singletonList(address);
            }
        }
        return Collections.emptyList();
    }
}
