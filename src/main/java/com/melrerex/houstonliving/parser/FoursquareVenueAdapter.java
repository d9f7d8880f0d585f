/*
 * Streams one Foursquare venue object into a FoursquareVenue, taking id and name from the top
 * level and handing the nested location and contact objects to helpers that fill the same venue.
 * Each reader consumes exactly its own object, from beginObject to endObject, so the caller's loop
 * resumes at the next key. Keys match case-insensitively, and anything unrecognized is skipped
 * with its whole value.
 */
package com.melrerex.houstonliving.parser;

import android.net.ParseException;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.melrerex.houstonliving.datamanager.model.FoursquareVenue;

import java.io.IOException;

import timber.log.Timber;

public class FoursquareVenueAdapter extends TypeAdapter<FoursquareVenue> {

    @Override
    public FoursquareVenue read(JsonReader in) throws IOException {
        // Any first token other than an object gives null.
        if (in.peek() == JsonToken.BEGIN_OBJECT) {
            try {
                FoursquareVenue venue = new FoursquareVenue();
                in.beginObject();
                // hasNext turns false at the object's closing brace, which is why endObject
                // follows the loop.
                while (in.hasNext()) {
                    String name = in.nextName();
                    if (name.equalsIgnoreCase("location")) {
                        readLocation(in, venue);
                    } else if (name.equalsIgnoreCase("contact")) {
                        readContact(in, venue);
                    } else if (name.equalsIgnoreCase("id")) {
                        venue.venueId = in.nextString();
                    } else if (name.equalsIgnoreCase("name")) {
                        venue.name = in.nextString();
                    } else {
                        in.skipValue();
                    }
                }
                in.endObject();
                return venue;
            } catch (ParseException e) {
                Timber.e(e);
                return null;
            }
        }
        return null;
    }

    /**
     * Expects the reader at the location object's opening brace; fills street address, city,
     * state, postal code and coordinates, leaving absent strings null and absent coordinates 0.0.
     */
    private void readLocation(JsonReader in, FoursquareVenue venue) throws IOException {
        in.beginObject();

        while (in.hasNext()) {
            String name = in.nextName();
            if (name.equalsIgnoreCase("address")) {
                venue.address = in.nextString();
            } else if (name.equalsIgnoreCase("city")) {
                venue.city = in.nextString();
            } else if (name.equalsIgnoreCase("state")) {
                venue.state = in.nextString();
            } else if (name.equalsIgnoreCase("postalCode")) {
                venue.zipCode = in.nextString();
            } else if (name.equalsIgnoreCase("lat")) {
                // nextDouble also accepts a quoted number and throws NumberFormatException on
                // non-numeric text.
                venue.latitude = in.nextDouble();
            } else if (name.equalsIgnoreCase("lng")) {
                venue.longitude = in.nextDouble();
            } else {
                in.skipValue();
            }
        }

        in.endObject();
    }

    /**
     * Same pattern for the contact object; only phone and formattedPhone are kept.
     */
    private void readContact(JsonReader in, FoursquareVenue venue) throws IOException {
        in.beginObject();

        while (in.hasNext()) {
            String name = in.nextName();
            if (name.equalsIgnoreCase("phone")) {
                venue.phone = in.nextString();
            } else if (name.equalsIgnoreCase("formattedPhone")) {
                venue.formattedPhone = in.nextString();
            } else {
                in.skipValue();
            }
        }

        in.endObject();
    }

    @Override
    public void write(JsonWriter out, FoursquareVenue value) throws IOException {

    }

}
