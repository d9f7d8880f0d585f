/*
 * Carries one place suggestion: an id, a full address, and the address split into main and
 * secondary text.
 */
package com.melrerex.houstonliving.datamanager.model;

public class GooglePrediction {

    public String placeId;
    public String address;
    public String mainText;
    public String secondaryText;

    public GooglePrediction(String placeId, String address, String mainText, String secondaryText) {
        this.placeId = placeId;
        this.address = address;
        this.mainText = mainText;
        this.secondaryText = secondaryText;
    }

    /**
     * Only the address is returned, so anything that shows this object by its string form displays
     * just the address.
     */
    @Override
    public String toString() {
        return address;
    }
}
