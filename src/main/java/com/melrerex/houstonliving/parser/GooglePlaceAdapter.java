/*
 * Streams one Google place result object into a GooglePlace: place_id, name, reference and
 * vicinity come from the top level, and the coordinates come from geometry.location through two
 * nested readers. Each reader opens and closes exactly its own object, so control returns to the
 * parent loop at the next key; keys match case-insensitively and unknown ones are skipped with
 * their whole value.
 */
package com.melrerex.houstonliving.parser;

import android.net.ParseException;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.melrerex.houstonliving.datamanager.model.GooglePlace;

import java.io.IOException;

import timber.log.Timber;

public class GooglePlaceAdapter extends TypeAdapter<GooglePlace> {

    @Override
    public GooglePlace read(JsonReader in) throws IOException {
        // Any first token other than an object yields null.
        if (in.peek() == JsonToken.BEGIN_OBJECT) {
            try {
                GooglePlace place = new GooglePlace();
                in.beginObject();
                while (in.hasNext()) {
                    String name = in.nextName();
                    if (name.equalsIgnoreCase("geometry")) {
                        // Geometry is descended into rather than mapped, so only its location
                        // point is kept and its other keys are skipped.
                        readGeometry(in, place);
                    } else if (name.equalsIgnoreCase("place_id")) {
                        place.placeId = in.nextString();
                    } else if (name.equalsIgnoreCase("name")) {
                        place.name = in.nextString();
                    } else if (name.equalsIgnoreCase("reference")) {
                        place.reference = in.nextString();
                    } else if (name.equalsIgnoreCase("vicinity")) {
                        place.vicinity = in.nextString();
                    } else {
                        in.skipValue();
                    }
                }
                in.endObject();
                return place;
            } catch (ParseException e) {
                Timber.e(e);
                return null;
            }
        }
        return null;
    }

    private void readGeometry(JsonReader in, GooglePlace place) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            String name = in.nextName();
            if (name.equalsIgnoreCase("location")) {
                readLocation(in, place);
            } else {
                in.skipValue();
            }
        }
        in.endObject();
    }

    /**
     * Coordinates are primitives, so a location lacking lat or lng leaves 0.0 for that value.
     */
    private void readLocation(JsonReader in, GooglePlace place) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            String name = in.nextName();
            if (name.equalsIgnoreCase("lat")) {
                place.latitude = in.nextDouble();
            } else if (name.equalsIgnoreCase("lng")) {
                place.longitude = in.nextDouble();
            } else {
                in.skipValue();
            }
        }
        in.endObject();
    }

    @Override
    public void write(JsonWriter out, GooglePlace value) throws IOException {

    }
}
