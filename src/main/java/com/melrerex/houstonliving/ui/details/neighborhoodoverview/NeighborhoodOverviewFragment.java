/*
 * Shows the name and description of the super neighborhood in a DetailsResponse and outlines that
 * area on a map. newInstance passes the response through the arguments, and onCreate reads it
 * before onViewCreated fills the text views. Tapping anywhere on the map opens a PDF screen built
 * from the neighborhood's name and url.
 */
package com.melrerex.houstonliving.ui.details.neighborhoodoverview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.maps.SupportMapFragment;
import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.datamanager.model.DetailsResponse;
import com.melrerex.houstonliving.datamanager.model.SuperNeighborhood;
import com.melrerex.houstonliving.parser.AppUtils;
import com.melrerex.houstonliving.ui.base.BaseFragment;
import com.melrerex.houstonliving.ui.pdf.PdfActivity;

public class NeighborhoodOverviewFragment extends BaseFragment {
    @BindView(R.id.name_text)
    TextView nameText;
    @BindView(R.id.bio_text)
    TextView descriptionText;

    /**
     * Read in onCreate. onViewCreated relies on it and on its superNeighborhood being set.
     */
    DetailsResponse details;

    public static NeighborhoodOverviewFragment newInstance(DetailsResponse response) {
        NeighborhoodOverviewFragment fragment = new NeighborhoodOverviewFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("DETAILS_RESPONSE", response);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        details = getArguments().getParcelable("DETAILS_RESPONSE");
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_neighborhood_overview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SuperNeighborhood superNeighborhood = details.superNeighborhood;
        nameText.setText(superNeighborhood.name);
        descriptionText.setText(superNeighborhood.description);

        // The map is a child fragment declared in this fragment's layout, so it is found by id
        // through the child fragment manager.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_view);
        // The map is set up only when the map fragment has a view. Otherwise the map gets no
        // outline and no tap handler.
        if (mapFragment.getView() != null) {
            // getMapAsync delivers the map once it is ready, so the outline and the click listener
            // are set inside the callback.
            mapFragment.getMapAsync(googleMap -> {
                AppUtils.showNeighborhoodOnMap(getContext(), googleMap, superNeighborhood.id);
                // Every tap opens the same PDF; latLng is ignored.
                googleMap.setOnMapClickListener(latLng -> {
                    startActivity(PdfActivity.createIntent(getContext(), superNeighborhood.name, superNeighborhood.url));
                });
            });
        }
    }
}
