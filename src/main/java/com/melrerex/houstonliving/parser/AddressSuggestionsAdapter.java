/*
 * Reads an address suggestion reply in which each full address, ending in ", USA", is a key whose
 * object holds its street number, street name, city, state, zip code and coordinates. read walks
 * both levels in one flat token loop, starting a fresh suggestion at each address key and adding
 * it to the list when that address's object closes, then wraps the list in AddressSuggestions.
 * Field keys match case-insensitively.
 */
package com.melrerex.houstonliving.parser;

import android.net.ParseException;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.melrerex.houstonliving.datamanager.model.AddressSuggestion;
import com.melrerex.houstonliving.datamanager.model.AddressSuggestions;

import java.io.IOException;

import timber.log.Timber;
import java.util.ArrayList;
import java.util.List;

public class AddressSuggestionsAdapter extends TypeAdapter<AddressSuggestions> {
    @Override
    public AddressSuggestions read(JsonReader in) throws IOException {
        // Only a JSON object is parsed; any other first token gives null.
        if (in.peek() == JsonToken.BEGIN_OBJECT) {
            try {
                List<AddressSuggestion> addressSuggestions = new ArrayList<>();
                // Placeholder with a null address, so parts that appear before any address key are
                // never added.
                AddressSuggestion addressSuggestion = new AddressSuggestion();
                in.beginObject();
                // One loop handles both nesting levels and stops only at the end of the document,
                // so the suggestions object must be the top-level JSON value.
                while (in.peek() != JsonToken.END_DOCUMENT) {
                    if (in.peek() == JsonToken.END_OBJECT) {
                        // Reached at the end of each address object and again at the end of the
                        // outer one; the second time the current suggestion is already in the
                        // list, and since AddressSuggestion does not override equals, contains
                        // compares by identity, which keeps it from being added twice.
                        if (!addressSuggestions.contains(addressSuggestion) && addressSuggestion.address != null) {
                            addressSuggestions.add(addressSuggestion);
                        }
                        in.endObject();
                        continue;
                    }
                    String name = in.nextName();
                    if (name.equalsIgnoreCase("streetnumber")) {
                        addressSuggestion.streetNumber = in.nextString();
                    } else if (name.equalsIgnoreCase("streetname")) {
                        addressSuggestion.streetName = in.nextString();
                    } else if (name.equalsIgnoreCase("city")) {
                        addressSuggestion.city = in.nextString();
                    } else if (name.equalsIgnoreCase("state")) {
                        addressSuggestion.state = in.nextString();
                    } else if (name.equalsIgnoreCase("zipcode")) {
                        addressSuggestion.zipCode = in.nextString();
                    } else if (name.equalsIgnoreCase("lat")) {
                        // lat and lng are read as text and then parsed, so both quoted and bare
                        // numbers work; for example "29.76" becomes 29.76.
                        addressSuggestion.latitude = Double.parseDouble(in.nextString());
                    } else if (name.equalsIgnoreCase("lng")) {
                        addressSuggestion.longitude = Double.parseDouble(in.nextString());
                    } else if (name.endsWith(", USA")) {
                        // The full address is the key of the object holding its parts
                        addressSuggestion = new AddressSuggestion();
                        addressSuggestion.address = name;
                        // Enters this address's object so its part keys are read by the same loop.
                        in.beginObject();
                    } else {
                        // Unknown keys have their whole value skipped, including any nested object
                        // or array.
                        in.skipValue();
                    }
                }
                AddressSuggestions result = new AddressSuggestions();
                result.addressSuggestions = addressSuggestions;
                return result;
            } catch (ParseException e) {
                Timber.e(e);
                return null;
            }
        }
        return null;
    }

    @Override
    public void write(JsonWriter out, AddressSuggestions value) throws IOException {

    }
}
