/*
 * Lists events near a user address and opens a web page with an event's details when its row is
 * tapped. newInstance puts the address in the arguments, and onCreate reads it back. onViewCreated
 * uses events kept in saved state when present; otherwise it fetches them from CityDataRepository.
 * Both paths end in showEvents, which stores the list so that onSaveInstanceState can keep it
 * across recreation and the fetch is not repeated.
 */
package com.melrerex.houstonliving.ui.details.nearby_events;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.repository.CityDataRepository;
import com.melrerex.houstonliving.parser.AppUtils;
import com.melrerex.houstonliving.parser.RxSchedulers;
import com.melrerex.houstonliving.datamanager.model.NearbyEvent;
import com.melrerex.houstonliving.datamanager.model.UserAddress;
import com.melrerex.houstonliving.ui.base.BaseFragment;
import com.melrerex.houstonliving.ui.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class NearbyEventsFragment extends BaseFragment {
    @BindView(R.id.list_view)
    ListView listView;
    /**
     * Set in onCreate from the arguments and passed to the repository as the location to search
     * around.
     */
    UserAddress userAddress;
    /**
     * Stays null until showEvents runs. It doubles as the cache that decides whether a fetch is
     * needed.
     */
    ArrayList<NearbyEvent> events;


    public static NearbyEventsFragment newInstance(UserAddress userAddress) {
        NearbyEventsFragment fragment = new NearbyEventsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("USER_ADDRESS", userAddress);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userAddress = getArguments().getParcelable("USER_ADDRESS");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved before the fetch completes, so a fragment recreated earlier than that
        // fetches again.
        if (events != null) {
            outState.putParcelableArrayList("EVENTS", events);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nearby_events, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A restored list takes priority over the field.
        if (savedInstanceState != null && savedInstanceState.containsKey("EVENTS")) {
            events = savedInstanceState.getParcelableArrayList("EVENTS");
        }

        // The field can also be non-null without saved state when only the view is recreated and
        // the fragment instance is kept. The list is then reused as is.
        if (events == null) {
            // The fetch is shaped by three transformers: RxSchedulers supplies the threading, the
            // host activity supplies a loading transformer, and bindToLifecycle ties the
            // subscription to this fragment's lifecycle. Results go to showEvents and errors to
            // AppUtils.handleError.
            CityDataRepository.getInstance().getNearbyEvents(userAddress)
                    .compose(RxSchedulers.getTransformer())
                    .compose(getBaseActivity().defaultLoadingTransformer())
                    .compose(bindToLifecycle())
                    .subscribe(this::showEvents, AppUtils::handleError);
        } else {
            showEvents(events);
        }
    }

    private void showEvents(List<NearbyEvent> list) {
        events = (ArrayList<NearbyEvent>)list;
        NearbyEventsAdapter adapter = new NearbyEventsAdapter(getContext(), list);
        listView.setAdapter(adapter);
        // Position i indexes the same list the adapter shows, so the tapped row and the event
        // always match. The event id goes into the detail page address, and the title is passed to
        // WebViewActivity.
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            NearbyEvent event = list.get(i);
            startActivity(WebViewActivity.newShareIntent(getContext(), event.title,
                    String.format("http://search.example/mobileapi/city/webview/dispEventDetail.cfm?eid=%s&appname=cityapp", event.id)));
        });
    }
}
