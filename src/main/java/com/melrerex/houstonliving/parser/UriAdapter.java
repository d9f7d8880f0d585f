/*
 * Gson adapter that reads a JSON string as an Android Uri and writes a Uri back as its string
 * form, so Uri fields round-trip through JSON.
 */
package com.melrerex.houstonliving.parser;

import android.net.ParseException;
import android.net.Uri;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import timber.log.Timber;

public class UriAdapter extends TypeAdapter<Uri> {

	@Override
	public Uri read(JsonReader in) throws IOException {
		// Only a JSON string token is parsed; anything else is skipped and yields null.
		if (in.peek() == JsonToken.STRING) {
			try {
                return Uri.parse(in.nextString());
            } catch (ParseException e) {
                Timber.e(e);
                return null;
            }
		}
		// Consumes the non-string value, such as null or an object, so the reader stays in step
		// with the surrounding document.
		in.skipValue();
		return null;
	}

	@Override
    public void write(JsonWriter out, Uri value) throws IOException {
        // Null is written as JSON null, which read then skips and returns null for.
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value.toString());
        }
    }

}
