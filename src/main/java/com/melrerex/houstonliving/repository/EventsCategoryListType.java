package com.melrerex.houstonliving.repository;

import com.google.gson.reflect.TypeToken;
import com.melrerex.houstonliving.datamanager.model.EventsCategory;

import java.util.ArrayList;

// Captures the generic list type for JSON deserialisation
class EventsCategoryListType extends TypeToken<ArrayList<EventsCategory>> {
}
