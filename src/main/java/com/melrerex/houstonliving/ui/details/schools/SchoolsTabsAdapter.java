/*
 * Gives the schools ViewPager two pages made of views that SchoolsFragment already holds: listTab
 * at position 0 and mapView at position 1, each titled from a string resource. instantiateItem
 * returns those existing views, and isViewFromObject matches a page by identity.
 */
package com.melrerex.houstonliving.ui.details.schools;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.melrerex.houstonliving.R;

public class SchoolsTabsAdapter extends PagerAdapter {
  private SchoolsFragment fragment;

  public SchoolsTabsAdapter(SchoolsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public int getCount() {
    return 2;
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
    switch (position) {
      case 0:
        return fragment.listTab;
      case 1:
        return fragment.mapView;
    }
    return null;
  }

  /**
   * Pages are never removed, since both views belong to the fragment's own bound layout.
   */
  @Override public void destroyItem(ViewGroup container, int position, Object object) {
  }

  @Override public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override public CharSequence getPageTitle(int position) {
    switch (position) {
      case 0:
        return fragment.getString(R.string.list);
      case 1:
        return fragment.getString(R.string.map);
      default:
        return super.getPageTitle(position);
    }
  }
}
