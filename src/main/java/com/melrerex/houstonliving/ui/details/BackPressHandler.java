/*
 * Lets a fragment take a back press first, returning true when it consumed it.
 */
package com.melrerex.houstonliving.ui.details;

public interface BackPressHandler {
    boolean handleBackPressed();
}
