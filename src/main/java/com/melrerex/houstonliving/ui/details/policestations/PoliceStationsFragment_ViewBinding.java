/*
 * Looks up the tab layout, pager, list and map container in the fragment's layout and assigns them
 * to its fields. unbind then nulls all four, so the fragment drops its view references.
 */
package com.melrerex.houstonliving.ui.details.policestations;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.melrerex.houstonliving.R;

public class PoliceStationsFragment_ViewBinding implements Unbinder {
  private PoliceStationsFragment target;

  public PoliceStationsFragment_ViewBinding(PoliceStationsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PoliceStationsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.listView = null;
    target.mapView = null;
  }
}
