/*
 * Stores any object in SharedPreferences as a Gson JSON string under the given key. It is built
 * with either a Class, for plain types, or a reflected Type, for generic ones such as lists, and
 * get uses whichever one the constructor set.
 */
package com.melrerex.houstonliving.prefs;

import android.content.SharedPreferences;

import com.f2prateek.rx.preferences.Preference;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

import timber.log.Timber;

class GsonPreferenceAdapter<T> implements Preference.Adapter<T> {

	private final Gson gson;
	private Class<T> rawType;
	private Type type;

	public GsonPreferenceAdapter(Gson gson, Class<T> rawType) {
		this.gson = gson;
		this.rawType = rawType;
	}

	public GsonPreferenceAdapter(Gson gson, Type type) {
		this.gson = gson;
		this.type = type;
	}



	@Override
	public T get(String key, SharedPreferences preferences) {
		try {
			if (rawType != null) {
				// A missing key gives a null string, which Gson turns into a null result;
				// malformed JSON is logged and also gives null.
				return gson.fromJson(preferences.getString(key, null), rawType);
			} else {
				return gson.fromJson(preferences.getString(key, null), type);
			}
		} catch (JsonSyntaxException e) {
			Timber.e(e);
		}
		return null;
	}

	@Override
	public void set(String key, T value, SharedPreferences.Editor editor) {
		try {
			editor.putString(key, gson.toJson(value));
		} catch (JsonSyntaxException e) {
			Timber.e(e);
		}
	}
}
