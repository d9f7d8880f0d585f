package com.melrerex.houstonliving.repository;

import com.google.gson.w.a_2;
import com.melrerex.houstonliving.datamanager.model.EventsCategory;

import java.util.ArrayList;

// Captures the generic list type for JSON deserialisation
class EventsCategoryListType extends a_2<ArrayList<EventsCategory>> {
}
