/*
 * Wires MapListFragment's four layout views (tab layout, view pager, list view and map frame) from
 * the root view by id, where Utils.findRequiredViewAsType fails if a view is absent or of another
 * type, and clears all four on unbind.
 */
package com.melrerex.houstonliving.ui.details.maplistfragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.melrerex.houstonliving.R;

public class MapListFragment_ViewBinding implements Unbinder {
  private MapListFragment target;

  public MapListFragment_ViewBinding(MapListFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MapListFragment target = this.target;
    // A second unbind finds target already null and throws, so the fields are cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.listView = null;
    target.mapView = null;
  }
}
