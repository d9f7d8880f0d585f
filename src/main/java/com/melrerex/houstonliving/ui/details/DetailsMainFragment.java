/*
 * Shows the details of one address in three parts: a collapsing app bar with the address and, for
 * an address within a super neighborhood, that neighborhood's name and a PDF button; a map with a
 * marker; and a list with a header row followed by the sections. onCreate fills userAddress,
 * detailsResponse and sections from the arguments, and onCreateView and onViewCreated then read
 * those fields. When the details are missing, onCreate shows a connection error and finishes the
 * host activity. A tap on a section row opens SectionActivity with the chosen Section, the address
 * and the same details response.
 */
package com.melrerex.houstonliving.ui.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.parser.AppUtils;
import com.melrerex.houstonliving.datamanager.model.DetailsResponse;
import com.melrerex.houstonliving.datamanager.model.Section;
import com.melrerex.houstonliving.datamanager.model.UserAddress;
import com.melrerex.houstonliving.ui.base.DividerItemDecoration;
import com.melrerex.houstonliving.ui.pdf.PdfActivity;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class DetailsMainFragment extends Fragment implements OnMapReadyCallback {
    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static final String USER_ADDRESS_KEY = "USER_ADDRESS";
    private static final String DETAILS_RESPONSE_KEY = "DETAILS_RESPONSE";
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.address_text)
    TextView addressText;
    @BindView(R.id.super_neighborhood_text)
    TextView superNeighborhoodText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pdf_fab)
    FloatingActionButton pdfFab;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Built in onCreate. The within flag decides which list Section.getSectionsList returns.
     */
    private List<Section> sections;
    private UserAddress userAddress;
    private DetailsResponse detailsResponse;

    /**
     * Both values go under the keys that onCreate reads them back with, so a key changed here must change
     * there too.
     */
    public static DetailsMainFragment newInstance(UserAddress userAddress, DetailsResponse detailsResponse) {
        DetailsMainFragment fragment = new DetailsMainFragment();
        Bundle args = new Bundle();
        args.putParcelable(USER_ADDRESS_KEY, userAddress);
        args.putParcelable(DETAILS_RESPONSE_KEY, detailsResponse);
        fragment.setArguments(args);
        return fragment;
    }

    // Reads the address and the details from the arguments and builds the section list
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            userAddress = getArguments().getParcelable(USER_ADDRESS_KEY);
            detailsResponse = getArguments().getParcelable(DETAILS_RESPONSE_KEY);
        }

        // When this branch runs, onCreate returns before sections is assigned.
        if (detailsResponse == null) {
            Toast.makeText(getContext(), R.string.connection_error, Toast.LENGTH_SHORT).show();

            Timber.d(userAddress.toString());
            Timber.e("detailsResponse: %s", detailsResponse);

            getActivity().finish();

            return;
        }

        // The flag is true only when superNeighborhood is present and isWithIn() holds. A null
        // superNeighborhood passes false instead of being dereferenced.
        sections = Section.getSectionsList(detailsResponse.superNeighborhood != null &&
                detailsResponse.superNeighborhood.isWithIn());
    }

    /**
     * Opens PdfActivity with the super neighborhood's name and url. onViewCreated hides this
     * button unless superNeighborhood is non-null and within, so the fields read here exist
     * whenever the button can be tapped.
     */
    @OnClick(R.id.pdf_fab)
    public void onPdfFabClick() {
        startActivity(PdfActivity.createIntent(getContext(), detailsResponse.superNeighborhood.name, detailsResponse.superNeighborhood.url));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_details_main, container, false);
        ButterKnife.bind(this, view);

        // A vertical list with dividers drawn from the recyclerview_divider drawable.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.recyclerview_divider));

        // The header sits at index 0, before the sections
        List<Object> items = new ArrayList<>(sections);
        items.add(0, getString(R.string.local_information));

        // The adapter keeps this items list, header included, so the positions it reports index
        // the same list used below.
        SectionsAdapter adapter = new SectionsAdapter(items);
        recyclerView.setAdapter(adapter);
        // The position counts the header at 0, so items.get(position) is the tapped row. For
        // example, position 2 is the second Section. Only section rows get a click listener, so
        // the cast to Section holds.
        adapter.setListener((itemView, position) -> {
            startActivity(SectionActivity.createIntent(getContext(), (Section) items.get(position), userAddress, detailsResponse));
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Shows the address as title only while the app bar is fully collapsed
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Records whether the title is currently set, so it is cleared once on leaving the
            // collapsed state rather than on every offset change.
            boolean isCollapsed = false;
            // -1 means the range has not been read yet.
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
                // scrollRange is read once, on the first callback, and
                // is then kept. Offsets run from 0 when expanded to minus that range when
                // collapsed. For example, a range of 300 and an offset of -300 sum to 0.
                if (scrollRange == -1) {
                    scrollRange = DetailsMainFragment.this.appBarLayout.getTotalScrollRange();
                }
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbarLayout.setTitle(userAddress.address);
                    isCollapsed = true;
                } else if (isCollapsed) {
                    collapsingToolbarLayout.setTitle(null);
                    isCollapsed = false;
                }
            }
        });

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        // The toolbar's back arrow closes the whole activity, not just this fragment.
        toolbar.setNavigationOnClickListener(v -> getActivity().finish());

        addressText.setText(userAddress.address);
        // Same condition as the section list in onCreate, so the name and the PDF button show exactly
        // when the within-list is used.
        if (detailsResponse.superNeighborhood != null && detailsResponse.superNeighborhood.isWithIn()) {
            superNeighborhoodText.setText(detailsResponse.superNeighborhood.name);
        } else {
            pdfFab.setVisibility(View.GONE);
        }

        // The map is a child fragment declared in the layout. Its view is made non-clickable, and
        // getMapAsync calls onMapReady later with the map.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_view);
        if (mapFragment.getView() != null) {
            mapFragment.getView().setClickable(false);
        }
        mapFragment.getMapAsync(this);
    }

    /**
     * Turns off the map toolbar, adds bottom padding, places one marker at the address and centers
     * the camera there at zoom 13.5.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        // 56 dp is converted to pixels by AppUtils.dpToPx. Bottom padding on a GoogleMap moves its
        // controls and the camera's center up from the bottom edge.
        googleMap.setPadding(0, 0, 0, AppUtils.dpToPx(56));
        LatLng position = new LatLng(userAddress.latitude, userAddress.longitude);
        MarkerOptions markerOptions = new MarkerOptions().position(position);
        googleMap.addMarker(markerOptions);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 13.5F));
    }
}
