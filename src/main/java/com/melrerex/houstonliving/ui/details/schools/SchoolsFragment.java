package com.melrerex.houstonliving.ui.details.schools;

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

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnItemSelected;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.c_2;
import com.google.android.gms.maps.e_2;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.f_2;
import com.google.android.gms.maps.model.g_2;
import com.google.android.material.tabs.TabLayout;
import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.repository.CityDataRepository;
import com.melrerex.houstonliving.datamanager.model.School;
import com.melrerex.houstonliving.datamanager.model.UserAddress;
import com.melrerex.houstonliving.ui.base.BaseFragment;
import com.melrerex.houstonliving.ui.webview.WebViewActivity;
import com.melrerex.houstonliving.parser.AppUtils;
import com.melrerex.houstonliving.parser.RxSchedulers;

import h.m.b_2;

import i.a.a_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows schools near the map's position as a list and as map markers, both filtered by the grade
 * chosen in the spinner.
 */
public class SchoolsFragment extends BaseFragment implements e_2, c_2.b_2, c_2.a_2, c_2.d_2 {
  @BindView(R.id.tab_layout) TabLayout tabLayout;
  @BindView(R.id.view_pager) ViewPager viewPager;
  @BindView(R.id.list_tab) LinearLayout listTab;
  @BindView(R.id.school_grades_spinner) Spinner schoolGradesSpinner;
  @BindView(R.id.list_view) ListView listView;
  @BindView(R.id.map_view) FrameLayout mapView;

  SupportMapFragment mapFragment;
  c_2 googleMap;
  HashMap<f_2, School> markerSchools = new HashMap<>();
  boolean firstMapLoad = true;
  boolean skipNextCameraMove = false;

  UserAddress userAddress;
  ArrayList<School> schools;
  ArrayList<School> filteredSchools;

  /**
   * The address is stored under "USER_ADDRESS". The read below must use the same key.
   */
  public static SchoolsFragment newInstance(UserAddress address) {
    SchoolsFragment fragment = new SchoolsFragment();
    Bundle args = new Bundle();
    args.putParcelable("USER_ADDRESS", address);
    fragment.m(args);
    return fragment;
  }

  @Override public void c(Bundle savedInstanceState) {
    super.c(savedInstanceState);

    userAddress = j().getParcelable("USER_ADDRESS");
  }

  @Override protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_schools, container, false);
  }

  @Override public void onViewReady(View view, Bundle savedInstanceState) {
    super.onViewReady(view, savedInstanceState);

    // The first option has an empty code, which applyGradeFilter treats as no filter. The other
    // codes are compared exactly with School.gradeType.
    List<SchoolGradeOption> schoolGradeOptions = new ArrayList<>(4);
    schoolGradeOptions.add(new SchoolGradeOption(a(R.string.school_grade_all), ""));
    schoolGradeOptions.add(new SchoolGradeOption(a(R.string.school_grade_elementary), "E"));
    schoolGradeOptions.add(new SchoolGradeOption(a(R.string.school_grade_middle), "M"));
    schoolGradeOptions.add(new SchoolGradeOption(a(R.string.school_grade_high), "S"));

    ArrayAdapter<SchoolGradeOption> spinnerAdapter = new ArrayAdapter<>(l(), R.layout.simple_spinner_item, schoolGradeOptions);
    spinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

    schoolGradesSpinner.setAdapter(spinnerAdapter);

    mapFragment = (SupportMapFragment) k().a(R.id.map_view);
    mapFragment.a((e_2) this);

    // The position indexes filteredSchools. This matches the rows because updateListView builds
    // the adapter from that same list.
    listView.setOnItemClickListener((parent, view1, position, id) -> {
      openWebsite(filteredSchools.get(position));
    });

    viewPager.setAdapter(new SchoolsTabsAdapter(this));
    tabLayout.setupWithViewPager(viewPager);
  }

  private void openWebsite(School school) {
    a(WebViewActivity.newShareIntent(l(), school.name, school.website));
  }

  @Override public void a(c_2 googleMap) {
    this.googleMap = googleMap;

    // The map call below runs only when fine location permission is granted.
    if (b.f.d.a_2.a(l(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
      googleMap.a(true);
    }
    googleMap.a((c_2.a_2) this);
    googleMap.a((c_2.d_2) this);
    googleMap.a((c_2.b_2) this);

    // Centers the map on the user's address at zoom 13.5 only when the map has no position yet.
    if (AppUtils.isEmptyLocation(googleMap.b().b)) {
      googleMap.b(com.google.android.gms.maps.b_2.a(new LatLng(userAddress.latitude, userAddress.longitude), 13.5f));
    }

    // Schools may have loaded before the map was ready. In that case the markers are drawn now,
    // because applyGradeFilter skips markers while googleMap is null.
    if (filteredSchools != null) {
      updateMapMarkers();
    }
  }

  @Override public boolean a(f_2 marker) {
    // Makes the next camera callback return early, so tapping a marker does not refetch schools.
    skipNextCameraMove = true;
    return false;
  }

  @Override public void a(CameraPosition cameraPosition) {
    if (skipNextCameraMove) {
      skipNextCameraMove = false;
      return;
    }
    // Each camera change refetches schools for the map's current position and then reapplies the
    // grade filter. The result must be an ArrayList, or the cast fails.
    CityDataRepository.getInstance()
        .getSchools(googleMap.b().b)
        .a(RxSchedulers.getTransformer())
        .a(loadingTransformer())
        .a(_schools -> {
      this.schools = (ArrayList<School>) _schools;
      applyGradeFilter();
    }, (b_2<Throwable>) AppUtils::handleError);
  }

  @OnItemSelected(R.id.school_grades_spinner) public void onSchoolTypeSpinnerItemSelected() {
    applyGradeFilter();
  }

  /**
   * If no schools are loaded, both the markers and the list are cleared. With the "all" option,
   * filteredSchools is the same list as schools, not a copy.
   */
  private void applyGradeFilter() {
    if (schools == null) {
      filteredSchools = null;
    } else {
      SchoolGradeOption grade = (SchoolGradeOption) schoolGradesSpinner.getSelectedItem();
      if (TextUtils.isEmpty(grade.gradeCode)) {
        filteredSchools = schools;
      } else {
        filteredSchools = new ArrayList<>();
        // A school whose gradeType is null throws here.
        h.d_2.a(schools)
            .b(school -> school.gradeType.equals(grade.gradeCode))
            .c((b_2<School>) filteredSchools::add);
      }
    }

    if (googleMap != null) {
      updateMapMarkers();
    }

    updateListView();
  }

  private void updateMapMarkers() {
    // Cleared first so markerSchools holds only markers from this pass.
    markerSchools.clear();
    googleMap.a();
    if (filteredSchools != null) {
      h.d_2.a(filteredSchools)
          .a(RxSchedulers.getTransformer())
          .a(conditionalLoadingTransformer(firstMapLoad))
          .a(loadingTransformer())
          .a(school -> {
        g_2 markerOptions = new g_2();
        markerOptions.b(school.name);
        markerOptions.a(new LatLng(school.latitude, school.longitude));
        markerOptions.a(String.format("%s, %s, %s %s", school.address, school.city, school.state, school.zipCode));
        markerOptions.a(com.google.android.gms.maps.model.b_2.a(R.drawable.map_pin_school));
        f_2 marker = googleMap.a(markerOptions);
        markerSchools.put(marker, school);
      }, (b_2<Throwable>) a_2::a);

      if (firstMapLoad) {
        firstMapLoad = false;
      }
    }
  }

  private void updateListView() {
    // A new adapter is built each time, so the list always reflects the current filteredSchools.
    if (filteredSchools == null) {
      listView.setAdapter(null);
    } else {
      listView.setAdapter(new SchoolsAdapter(l(), filteredSchools));
    }
  }

  /**
   * The marker must be one created by updateMapMarkers. Any other marker gives a null school.
   */
  @Override public void b(f_2 marker) {
    School school = markerSchools.get(marker);
    openWebsite(school);
  }
}
