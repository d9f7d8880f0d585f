/*
 * Connects the six views of the map-and-list search layout to MapListSearchFragment's fields and
 * clears them again. The constructor looks each view up by id in the given root and casts it to
 * the field's type, so a missing view or a wrong type fails while binding rather than later.
 * unbind nulls the stored fragment first, so a second call throws. It then drops every view field,
 * so the fragment no longer holds the old layout.
 */
package com.melrerex.houstonliving.ui.details.maplistsearchfragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.melrerex.houstonliving.R;

public class MapListSearchFragment_ViewBinding implements Unbinder {
  private MapListSearchFragment target;

  public MapListSearchFragment_ViewBinding(MapListSearchFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.listTab = Utils.findRequiredViewAsType(source, R.id.list_tab, "field 'listTab'", LinearLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MapListSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.listTab = null;
    target.searchView = null;
    target.listView = null;
    target.mapView = null;
  }
}
