/*
 * Connects SchoolsFragment's fields to the views of its layout and routes spinner selections to
 * the fragment. The constructor finds six required views by id, failing on a missing id or a wrong
 * type, and installs an item-selected listener on the grades spinner. unbind() clears the fields,
 * removes that listener, and may run only once.
 */
package com.melrerex.houstonliving.ui.details.schools;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.melrerex.houstonliving.R;

public class SchoolsFragment_ViewBinding implements Unbinder {
  private SchoolsFragment target;
  /**
   * Kept apart from target.schoolGradesSpinner so that unbind() can still detach the listener
   * after the fragment's fields have been set to null.
   */
  private View schoolGradesSpinnerView;

  public SchoolsFragment_ViewBinding(final SchoolsFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.listTab = Utils.findRequiredViewAsType(source, R.id.list_tab, "field 'listTab'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.school_grades_spinner, "field 'schoolGradesSpinner' and method 'onSchoolTypeSpinnerItemSelected'");
    target.schoolGradesSpinner = Utils.castView(view, R.id.school_grades_spinner, "field 'schoolGradesSpinner'", Spinner.class);
    schoolGradesSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onSchoolTypeSpinnerItemSelected();
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SchoolsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.listTab = null;
    target.schoolGradesSpinner = null;
    target.listView = null;
    target.mapView = null;

    ((AdapterView<?>) schoolGradesSpinnerView).setOnItemSelectedListener(null);
    schoolGradesSpinnerView = null;
  }
}
