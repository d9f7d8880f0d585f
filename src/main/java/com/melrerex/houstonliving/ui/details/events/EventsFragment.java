/*
 * Shows the event categories for an address. newInstance stores the address in the arguments,
 * onCreate reads it back, and onViewCreated loads the categories from the repository.
 * showCategories lists their names and, on a tap, opens that category's events page in
 * WebViewActivity. Unlike the deals screen, it does not compose the activity's loading transformer
 * and uses one row type.
 */
package com.melrerex.houstonliving.ui.details.events;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.datamanager.model.EventsCategory;
import com.melrerex.houstonliving.datamanager.model.UserAddress;
import com.melrerex.houstonliving.parser.AppUtils;
import com.melrerex.houstonliving.parser.RxSchedulers;
import com.melrerex.houstonliving.repository.CityDataRepository;
import com.melrerex.houstonliving.ui.base.BaseFragment;
import com.melrerex.houstonliving.ui.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the event categories. Tapping one opens that category's events around the address in a
 * web view.
 */
public class EventsFragment extends BaseFragment {
    @BindView(R.id.list_view)
    ListView listView;
    UserAddress userAddress;

    /**
     * The address goes in the arguments under "USER_ADDRESS", the key onCreate reads it back from.
     */
    public static EventsFragment newInstance(UserAddress userAddress) {
        EventsFragment fragment = new EventsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("USER_ADDRESS", userAddress);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null unless the fragment came from newInstance.
        this.userAddress = getArguments().getParcelable("USER_ADDRESS");
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Results go to showCategories; errors are only logged by handleError.
        CityDataRepository.getInstance().getEventsCategories()
                .compose(RxSchedulers.getTransformer())
                .compose(bindToLifecycle())
                .subscribe(this::showCategories, AppUtils::handleError);
    }

    private void showCategories(List<EventsCategory> categories) {
        // An empty category list gives an empty adapter and no rows to tap.
        List<String> names = new ArrayList<>(categories.size());
        for (EventsCategory category : categories) {
            names.add(category.name);
        }
        // ArrayAdapter puts each string into the name_text TextView of the item_basic layout.
        listView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_basic, R.id.name_text, names));
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            // The tapped position indexes the same list the names were taken from.
            EventsCategory category = categories.get(i);
            // Locale.US keeps a dot in the %f coordinates, with six decimals; category.id is
            // inserted as its text.
            startActivity(WebViewActivity.newShareIntent(getContext(), category.name,
                    String.format(Locale.US, "http://search.example/mobileapi/city/webview/dispEvents.cfm?cid=%s&lat=%f&lng=%f&appname=cityapp",
                            category.id, userAddress.latitude, userAddress.longitude)));
        });
    }
}
