/*
 * Shows the headlines of one details response. newInstance stores the response in the arguments,
 * onCreate reads it back, and onViewCreated builds both the adapter and the tap handler from its
 * headlines list. Because the same list object backs both, a tap at position i opens the headline
 * drawn in row i.
 */
package com.melrerex.houstonliving.ui.details.headlines;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.datamanager.model.DetailsResponse;
import com.melrerex.houstonliving.datamanager.model.Headline;
import com.melrerex.houstonliving.ui.base.BaseFragment;
import com.melrerex.houstonliving.ui.webview.WebViewActivity;

import java.util.List;

/**
 * Lists the city headlines from the details response. Tapping one opens its link in a web view.
 */
public class HeadlinesFragment extends BaseFragment {
    @BindView(R.id.list_view)
    ListView listView;

    /**
     * Set in onCreate, so it is already filled when onViewCreated reads it.
     */
    DetailsResponse details;

    /**
     * The details go in the arguments under "DETAILS_RESPONSE", the key onCreate reads back.
     */
    public static HeadlinesFragment newInstance(DetailsResponse response) {
        HeadlinesFragment fragment = new HeadlinesFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("DETAILS_RESPONSE", response);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments survive when the system recreates the fragment, so the response is read back
        // here and not held only in a field.
        details = getArguments().getParcelable("DETAILS_RESPONSE");
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<Headline> list = details.headlines;

        listView.setAdapter(new HeadlinesAdapter(getContext(), list));
        listView.setOnItemClickListener((adapterView, itemView, i, l) -> {
            Headline headline = list.get(i);
            // Uses the share form of the web screen, titled with the headline and loading its
            // link.
            startActivity(WebViewActivity.newShareIntent(getContext(), headline.title, headline.link.toString()));
        });
    }
}
