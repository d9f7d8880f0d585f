/*
 * Assigns the fragment's seven bound views from its layout and hooks both listing-type buttons to
 * onListingsTypeButtonsClick, keeping those two buttons so unbind can remove their listeners.
 * unbind nulls every view field, detaches the click listeners and fails if it is called a second
 * time.
 */
package com.melrerex.houstonliving.ui.details.real_estate;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.melrerex.houstonliving.R;

public class RealEstateFragment_ViewBinding implements Unbinder {
  private RealEstateFragment target;

  /**
   * Held only so that unbind can clear the listener on each button after the fragment's fields are
   * nulled.
   */
  private View forSaleView;
  private View forRentView;

  public RealEstateFragment_ViewBinding(final RealEstateFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.listTab = Utils.findRequiredViewAsType(source, R.id.list_tab, "field 'listTab'", LinearLayout.class);
    View view;
    // The untyped lookup is used because the same view also serves as a plain View for the click
    // listener; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.for_sale_button, "field 'forSaleButton' and method 'onListingsTypeButtonsClick'");
    target.forSaleButton = Utils.castView(view, R.id.for_sale_button, "field 'forSaleButton'", TextView.class);
    forSaleView = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still
    // pending, so a double tap triggers one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onListingsTypeButtonsClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.for_rent_button, "field 'forRentButton' and method 'onListingsTypeButtonsClick'");
    target.forRentButton = Utils.castView(view, R.id.for_rent_button, "field 'forRentButton'", TextView.class);
    forRentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onListingsTypeButtonsClick(clicked);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RealEstateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.listTab = null;
    target.forSaleButton = null;
    target.forRentButton = null;
    target.listView = null;
    target.mapView = null;

    // Listeners are removed so the buttons stop holding the fragment through the anonymous
    // listeners.
    forSaleView.setOnClickListener(null);
    forSaleView = null;
    forRentView.setOnClickListener(null);
    forRentView = null;
  }
}
