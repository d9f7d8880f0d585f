/*
 * Holds the JSON reply of a place autocomplete request as Gson maps it through the SerializedName
 * keys. It carries a status string, an optional error message and a list of predictions. Each
 * prediction has a place id, the full description text, and that text split into a main and a
 * secondary part. The objects only have getters, so they are filled by deserialization alone.
 */
package com.melrerex.houstonliving.datamanager.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Autocomplete reply from the Places web service.
 */
public class GooglePredictionsResponse {
    @SerializedName("error_message")
    private String errorMessage;

    /**
     * Gson leaves absent fields at their default, so this is null when the reply has no
     * predictions key.
     */
    @SerializedName("predictions")
    private List<Prediction> predictions;

    @SerializedName("status")
    private String status;

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<Prediction> getPredictions() {
        return predictions;
    }

    public String getStatus() {
        return status;
    }

    public class Prediction {
        @SerializedName("place_id")
        private String placeId;

        @SerializedName("description")
        private String description;

        @SerializedName("structured_formatting")
        private StructuredFormatting structuredFormatting;

        public String getPlaceId() {
            return placeId;
        }

        public String getDescription() {
            return description;
        }

        public StructuredFormatting getStructuredFormatting() {
            return structuredFormatting;
        }
    }

    public class StructuredFormatting {
        @SerializedName("main_text")
        private String mainText;

        @SerializedName("secondary_text")
        private String secondaryText;

        public String getMainText() {
            return mainText;
        }

        public String getSecondaryText() {
            return secondaryText;
        }
    }
}
