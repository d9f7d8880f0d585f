/*
 * Pages a ViewPager between two views that already live in the fragment's layout: the list view at
 * position 0 and the map container at 1, titled from the list and map strings. Nothing is inflated
 * or added to the container.
 */
package com.melrerex.houstonliving.ui.details.policestations;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.melrerex.houstonliving.R;

public class PoliceStationsPagerAdapter extends PagerAdapter {

    private PoliceStationsFragment fragment;

    public PoliceStationsPagerAdapter(PoliceStationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        switch(position) {
            case 0:
                // Returning the view itself works because isViewFromObject compares the page view
                // with this object by identity.
                return fragment.listView;
            case 1:
                return fragment.mapView;
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch(position) {
            case 0:
                return fragment.getString(R.string.list);
            case 1:
                return fragment.getString(R.string.map);
            default:
                return super.getPageTitle(position);
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * The views belong to the fragment's layout, so nothing is removed from the container here.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // not needed
    }
}
