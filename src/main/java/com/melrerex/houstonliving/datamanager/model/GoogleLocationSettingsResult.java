/*
 * Closed set of outcomes of a location settings check: settings already satisfied, a resolution
 * that needs the carried ApiException, or no change possible.
 */
package com.melrerex.houstonliving.datamanager.model;

import com.google.android.gms.common.api.ApiException;

public abstract class GoogleLocationSettingsResult {

    public static class Success extends GoogleLocationSettingsResult {

    }

    public static class ResolutionRequired extends GoogleLocationSettingsResult {
        /**
         * Keeps the ApiException from the check for whoever handles this result.
         */
        public ApiException apiException;

        public ResolutionRequired(ApiException apiException) {
            this.apiException = apiException;
        }
    }

    public static class SettingsChangeUnavailable extends GoogleLocationSettingsResult {

    }

}
