/*
 * Holds one address suggestion with its street parts and coordinates; toString returns only the
 * full address, which is null if never set.
 */
package com.melrerex.houstonliving.datamanager.model;

public class AddressSuggestion {
    public String address;
    public String streetNumber;
    public String streetName;
    public String city;
    public String state;
    public String zipCode;
    public double latitude;
    public double longitude;

    @Override
    public String toString() {
        return address;
    }
}
