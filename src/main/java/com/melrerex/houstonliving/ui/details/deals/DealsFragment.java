/*
 * Shows the deals categories for an address. newInstance stores the address in the arguments,
 * onCreate reads it back, and onViewCreated loads the flattened categories from the repository and
 * hands them to showCategories. That method sets a DealsAdapter and a click listener, which finds
 * the tapped row's category and opens the deals page in WebViewActivity.
 */
package com.melrerex.houstonliving.ui.details.deals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.datamanager.model.DealsCategory;
import com.melrerex.houstonliving.datamanager.model.UserAddress;
import com.melrerex.houstonliving.parser.AppUtils;
import com.melrerex.houstonliving.parser.RxSchedulers;
import com.melrerex.houstonliving.repository.CityDataRepository;
import com.melrerex.houstonliving.ui.base.BaseFragment;
import com.melrerex.houstonliving.ui.webview.WebViewActivity;

import java.util.List;
import java.util.Locale;

/**
 * Lists the deals categories as headers, each followed by its "All Deals" row and its
 * sub-categories. Tapping a row opens those deals around the address in a web view.
 */
public class DealsFragment extends BaseFragment {
    @BindView(R.id.list_view)
    ListView listView;
    UserAddress userAddress;

    /**
     * The address goes in the arguments under "USER_ADDRESS", the key onCreate reads it back from.
     */
    public static DealsFragment newInstance(UserAddress userAddress) {
        DealsFragment fragment = new DealsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("USER_ADDRESS", userAddress);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null unless the fragment came from newInstance, so it must always be
        // created that way.
        this.userAddress = getArguments().getParcelable("USER_ADDRESS");
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The list reaches showCategories; an error is only logged through handleError, and then
        // no adapter is set.
        CityDataRepository.getInstance().getDealsCategories()
                .compose(RxSchedulers.getTransformer())
                .compose(getBaseActivity().defaultLoadingTransformer())
                .compose(bindToLifecycle())
                .subscribe(this::showCategories, AppUtils::handleError);
    }

    private void showCategories(List<DealsCategory> categories) {
        listView.setAdapter(new DealsAdapter(getContext(), categories));
        // Only sub-category rows ("All Deals" included) are enabled, so i never points at a header.
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            DealsCategory subCategory = categories.get(i);
            // The flattened list puts each category right before its rows, so the nearest header
            // above the row is its category. "All Deals" has an empty tag: the whole category.
            int categoryIndex = i;
            // The walk stops because every row has a header somewhere before it, so index 0 must
            // be a header. Example: Food, All Deals, Pizza, Shops, All Deals, Books; tapping 5
            // steps through 5 and 4 and stops at 3, Shops.
            while (categories.get(categoryIndex).isSubCategory) {
                categoryIndex--;
            }
            DealsCategory category = categories.get(categoryIndex);
            // Locale.US formats the coordinates with a dot and six decimals, e.g. 29.760400,
            // whatever the device language.
            startActivity(WebViewActivity.newShareIntent(getContext(), category.name,
                    String.format(Locale.US, "http://search.example/mobileapi/city/webview/dispDeals.cfm?cat=%s&sub=%s&lat=%f&lng=%f&appname=cityapp",
                            category.tag, subCategory.tag, userAddress.latitude, userAddress.longitude)));
        });
    }
}
