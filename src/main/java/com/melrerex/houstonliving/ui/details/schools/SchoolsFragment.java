/*
 * Shows schools near a map position in two pager tabs, as a list and as map markers, filtered by a
 * grade spinner. Each camera change loads the schools around the map's current target into
 * schools. applyGradeFilter then derives filteredSchools from that list and the selected grade,
 * and rebuilds both the markers (once googleMap exists) and the list adapter. markerSchools maps
 * each marker back to its school, so an info window click opens that school's website just as a
 * list click does. The map arrives asynchronously, so googleMap stays null until onMapReady, and a
 * marker click sets a flag that makes the next camera change skip the reload.
 */
package com.melrerex.houstonliving.ui.details.schools;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnItemSelected;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;
import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.repository.CityDataRepository;
import com.melrerex.houstonliving.datamanager.model.School;
import com.melrerex.houstonliving.datamanager.model.UserAddress;
import com.melrerex.houstonliving.ui.base.BaseFragment;
import com.melrerex.houstonliving.ui.webview.WebViewActivity;
import com.melrerex.houstonliving.parser.AppUtils;
import com.melrerex.houstonliving.parser.RxSchedulers;


import rx.Observable;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SchoolsFragment extends BaseFragment implements OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnCameraChangeListener, GoogleMap.OnMarkerClickListener {
  @BindView(R.id.tab_layout) TabLayout tabLayout;
  @BindView(R.id.view_pager) ViewPager viewPager;
  @BindView(R.id.list_tab) LinearLayout listTab;
  @BindView(R.id.school_grades_spinner) Spinner schoolGradesSpinner;
  @BindView(R.id.list_view) ListView listView;
  @BindView(R.id.map_view) FrameLayout mapView;

  SupportMapFragment mapFragment;
  GoogleMap googleMap;
  /**
   * Rebuilt together with the map's markers in updateMapMarkers, so it holds only the markers of
   * the latest build.
   */
  HashMap<Marker, School> markerSchools = new HashMap<>();
  /**
   * Passed to conditionalLoadingTransformer for the first marker build, then cleared after it.
   */
  boolean firstMapLoad = true;
  boolean skipNextCameraMove = false;

  UserAddress userAddress;
  ArrayList<School> schools;
  ArrayList<School> filteredSchools;

  /**
   * The address is stored under "USER_ADDRESS", the key onCreate reads back, so onCreate expects
   * arguments created this way.
   */
  public static SchoolsFragment newInstance(UserAddress address) {
    SchoolsFragment fragment = new SchoolsFragment();
    Bundle args = new Bundle();
    args.putParcelable("USER_ADDRESS", address);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    userAddress = getArguments().getParcelable("USER_ADDRESS");
  }

  @Override protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_schools, container, false);
  }

  @Override public void onViewReady(View view, Bundle savedInstanceState) {
    super.onViewReady(view, savedInstanceState);

    // An empty grade code stands for all grades, and applyGradeFilter skips filtering when it sees
    // one.
    List<SchoolGradeOption> schoolGradeOptions = new ArrayList<>(4);
    schoolGradeOptions.add(new SchoolGradeOption(getString(R.string.school_grade_all), ""));
    schoolGradeOptions.add(new SchoolGradeOption(getString(R.string.school_grade_elementary), "E"));
    schoolGradeOptions.add(new SchoolGradeOption(getString(R.string.school_grade_middle), "M"));
    schoolGradeOptions.add(new SchoolGradeOption(getString(R.string.school_grade_high), "S"));

    ArrayAdapter<SchoolGradeOption> spinnerAdapter = new ArrayAdapter<>(getContext(), R.layout.simple_spinner_item, schoolGradeOptions);
    spinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

    schoolGradesSpinner.setAdapter(spinnerAdapter);

    mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_view);
    mapFragment.getMapAsync(this);

    // Positions index filteredSchools, the list that the current SchoolsAdapter was built from.
    listView.setOnItemClickListener((parent, itemView, position, id) -> {
      openWebsite(filteredSchools.get(position));
    });

    viewPager.setAdapter(new SchoolsTabsAdapter(this));
    tabLayout.setupWithViewPager(viewPager);
  }

  private void openWebsite(School school) {
    startActivity(WebViewActivity.newShareIntent(getContext(), school.name, school.website));
  }

  @Override public void onMapReady(GoogleMap googleMap) {
    this.googleMap = googleMap;

    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
      googleMap.setMyLocationEnabled(true);
    }
    googleMap.setOnCameraChangeListener(this);
    googleMap.setOnMarkerClickListener(this);
    googleMap.setOnInfoWindowClickListener(this);

    // The camera moves to the user's address at zoom 13.5 only when AppUtils.isEmptyLocation
    // reports the current target as empty, so a map that already has a position keeps it.
    if (AppUtils.isEmptyLocation(googleMap.getCameraPosition().target)) {
      googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(userAddress.latitude, userAddress.longitude), 13.5f));
    }

    // A filtered list that already exists is drawn now, because applyGradeFilter skips the markers
    // while googleMap is null.
    if (filteredSchools != null) {
      updateMapMarkers();
    }
  }

  @Override public boolean onMarkerClick(Marker marker) {
    // Returning false keeps the map's default marker behaviour, which can move the camera. The
    // flag makes onCameraChange ignore that one move instead of reloading schools.
    skipNextCameraMove = true;
    return false;
  }

  @Override public void onCameraChange(CameraPosition cameraPosition) {
    if (skipNextCameraMove) {
      skipNextCameraMove = false;
      return;
    }
    // Loads the schools around the camera target. The result replaces schools as a whole and must
    // be an ArrayList, or the cast below fails.
    CityDataRepository.getInstance()
        .getSchools(googleMap.getCameraPosition().target)
        .compose(RxSchedulers.getTransformer())
        .compose(loadingTransformer())
        .subscribe(loadedSchools -> {
      this.schools = (ArrayList<School>) loadedSchools;
      applyGradeFilter();
    }, AppUtils::handleError);
  }

  @OnItemSelected(R.id.school_grades_spinner) public void onSchoolTypeSpinnerItemSelected() {
    applyGradeFilter();
  }

  private void applyGradeFilter() {
    if (schools == null) {
      filteredSchools = null;
    } else {
      // Example: with "Middle" selected, gradeCode "M" keeps only schools whose gradeType equals
      // "M". With "All", the empty code makes filteredSchools the same list object as schools.
      SchoolGradeOption grade = (SchoolGradeOption) schoolGradesSpinner.getSelectedItem();
      if (TextUtils.isEmpty(grade.gradeCode)) {
        filteredSchools = schools;
      } else {
        filteredSchools = new ArrayList<>();
        // Observable.from without a scheduler emits synchronously, so filteredSchools is complete
        // before the markers and list are rebuilt below.
        Observable.from(schools)
            .filter(school -> school.gradeType.equals(grade.gradeCode))
            .subscribe(filteredSchools::add);
      }
    }

    if (googleMap != null) {
      updateMapMarkers();
    }

    updateListView();
  }

  private void updateMapMarkers() {
    // The map and the marker lookup are both cleared first, so markers from an earlier filter or
    // load do not remain.
    markerSchools.clear();
    googleMap.clear();
    if (filteredSchools != null) {
      Observable.from(filteredSchools)
          .compose(RxSchedulers.getTransformer())
          .compose(conditionalLoadingTransformer(firstMapLoad))
          .compose(loadingTransformer())
          .subscribe(school -> {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.title(school.name);
        markerOptions.position(new LatLng(school.latitude, school.longitude));
        markerOptions.snippet(String.format("%s, %s, %s %s", school.address, school.city, school.state, school.zipCode));
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin_school));
        Marker marker = googleMap.addMarker(markerOptions);
        markerSchools.put(marker, school);
      }, Timber::e);

      // firstMapLoad was already read when the chain was built, so clearing it here affects only
      // later rebuilds.
      if (firstMapLoad) {
        firstMapLoad = false;
      }
    }
  }

  private void updateListView() {
    if (filteredSchools == null) {
      // A null list, as before any load, leaves the list empty; otherwise a new adapter is built
      // over filteredSchools each time.
      listView.setAdapter(null);
    } else {
      listView.setAdapter(new SchoolsAdapter(getContext(), filteredSchools));
    }
  }

  @Override public void onInfoWindowClick(Marker marker) {
    School school = markerSchools.get(marker);
    openWebsite(school);
  }
}
