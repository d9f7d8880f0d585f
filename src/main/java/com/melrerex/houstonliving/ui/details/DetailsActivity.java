/*
 * Takes a UserAddress from the launching intent, fetches its details from CityDataRepository and
 * hosts a DetailsMainFragment built from the address and the response. The fetch runs only while
 * main_layout holds no fragment, so a recreated activity reuses the fragment the fragment manager
 * restored instead of fetching again. A failed fetch goes to AppUtils.handleError and the activity
 * closes.
 */
package com.melrerex.houstonliving.ui.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.parser.AppUtils;
import com.melrerex.houstonliving.parser.RxSchedulers;
import com.melrerex.houstonliving.repository.CityDataRepository;
import com.melrerex.houstonliving.datamanager.model.DetailsResponse;
import com.melrerex.houstonliving.datamanager.model.UserAddress;
import com.melrerex.houstonliving.ui.base.LoadingActivity;

import timber.log.Timber;

public class DetailsActivity extends LoadingActivity {

    /**
     * Written by createIntent and read back in onCreate, so both sides must use this same key.
     */
    private static final String USER_ADDRESS_KEY = "USER_ADDRESS";

    private UserAddress userAddress;

    /**
     * The address travels as a Parcelable extra, so callers pass it here instead of building the
     * intent themselves.
     */
    public static Intent createIntent(Context context, UserAddress userAddress) {
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra(USER_ADDRESS_KEY, userAddress);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        ButterKnife.bind(this);

        userAddress = getIntent().getParcelableExtra(USER_ADDRESS_KEY);

        Timber.d(userAddress.toString());

        // Loads the details only when the fragment is not there yet
        if (getSupportFragmentManager().findFragmentById(R.id.main_layout) == null) {
            // The three transformers are composed in this order before subscribing. On success the
            // fragment is added. On error the throwable goes to AppUtils.handleError and the
            // activity finishes, so no empty screen is left behind.
            CityDataRepository
                    .getInstance()
                    .getDetails(userAddress)
                    .compose(RxSchedulers.getTransformer())
                    .compose(loadingTransformerById(R.string.loading_details))
                    .compose(bindToLifecycle())
                    .subscribe(detailsResponse -> {
                        showDetailsFragment(detailsResponse);
                    }, throwable -> {
                        AppUtils.handleError(throwable);
                        finish();
                    });
        }
    }

    /**
     * The up arrow (android.R.id.home) closes the activity. Every other item falls through to the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Uses add rather than replace, so it relies on the null check in onCreate to keep main_layout
     * to a single DetailsMainFragment.
     */
    private void showDetailsFragment(DetailsResponse detailsResponse) {
        DetailsMainFragment detailFragment = DetailsMainFragment.newInstance(userAddress, detailsResponse);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.main_layout, detailFragment);
        transaction.commit();
    }
}
