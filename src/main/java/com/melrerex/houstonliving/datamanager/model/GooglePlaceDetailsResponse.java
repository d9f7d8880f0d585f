/*
 * Gson model of a place details reply: status and error_message describe the outcome, and result
 * holds the formatted address, geometry and type tags. Geometry gives a location point and a
 * viewport of two corners, which toLatLng and toLatLngBounds convert into Maps LatLng and
 * LatLngBounds values.
 */
package com.melrerex.houstonliving.datamanager.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GooglePlaceDetailsResponse {
    @SerializedName("error_message")
    private String errorMessage;

    @SerializedName("result")
    private Result results;

    @SerializedName("status")
    private String status;

    public String getErrorMessage() {
        return errorMessage;
    }

    public Result getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public class Result {
        @SerializedName("formatted_address")
        private String address;

        @SerializedName("geometry")
        private ResultGeometry geometry;

        public String getAddress() {
            return address;
        }

        public ResultGeometry getGeometry() {
            return geometry;
        }

        @SerializedName("types")
        private List<String> types;

        public List<String> getTypes() {
            return types;
        }
    }

    public class ResultGeometry {
        @SerializedName("location")
        private ResultLocation location;

        public ResultLocation getLocation() {
            return location;
        }

        @SerializedName("viewport")
        private ResultViewport viewport;

        public ResultViewport getViewport() {
            return viewport;
        }
    }

    public class ResultViewport {
        @SerializedName("northeast")
        private ResultLocation northeast;

        @SerializedName("southwest")
        private ResultLocation southwest;

        /**
         * LatLngBounds takes southwest first, then northeast; the JSON names the corners by key,
         * so this argument order is what sets them. A viewport missing either corner throws
         * NullPointerException here.
         */
        public LatLngBounds toLatLngBounds() {
            return new LatLngBounds(southwest.toLatLng(), northeast.toLatLng());
        }
    }

    public class ResultLocation {
        /**
         * Boxed Double, so a missing lat or lng stays null and toLatLng then fails on unboxing
         * rather than yielding 0.
         */
        @SerializedName("lat")
        private Double latitude;

        @SerializedName("lng")
        private Double longitude;

        public LatLng toLatLng() {
            return new LatLng(latitude, longitude);
        }
    }
}
