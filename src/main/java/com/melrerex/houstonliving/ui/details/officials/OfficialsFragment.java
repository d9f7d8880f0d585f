/*
 * Lists the officials held in a DetailsResponse and opens OfficialActivity for a tapped one.
 * newInstance passes the response through the arguments, and onCreate reads it. onViewCreated
 * merges the response into one list, which backs both the adapter and the click handler.
 */
package com.melrerex.houstonliving.ui.details.officials;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.datamanager.model.DetailsResponse;
import com.melrerex.houstonliving.datamanager.model.Official;
import com.melrerex.houstonliving.ui.base.BaseFragment;
import com.melrerex.houstonliving.ui.official.OfficialActivity;

import java.util.ArrayList;
import java.util.List;

public class OfficialsFragment extends BaseFragment {
    @BindView(R.id.list_view)
    ListView listView;

    DetailsResponse details;

    public static OfficialsFragment newInstance(DetailsResponse response) {
        OfficialsFragment fragment = new OfficialsFragment();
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
        return inflater.inflate(R.layout.fragment_officials, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rows follow the order mayor, councils, then atLarge. For example, with one mayor entry,
        // two councils entries and one atLarge entry, they take positions 0, 1–2 and 3.
        List<Official> list = new ArrayList<>();
        list.addAll(details.mayor);
        list.addAll(details.councils);
        list.addAll(details.atLarge);

        OfficialsAdapter adapter = new OfficialsAdapter(getContext(), list);
        listView.setAdapter(adapter);
        // Position i indexes the same merged list the adapter shows, so the tapped row maps to the
        // right Official.
        listView.setOnItemClickListener((adapterView, itemView, i, l) -> {
            Official official = list.get(i);
            startActivity(OfficialActivity.createIntent(getContext(), official));
        });
    }
}
