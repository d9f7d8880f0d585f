/*
 * Shown for an address outside the service area: it displays that address and lists landmark
 * addresses from the repository as tappable rows. Tapping a row returns that address to the caller
 * as RESULT_OK under "USER_ADDRESS". The close button finishes with no result set, so the caller
 * sees RESULT_CANCELED.
 */
package com.melrerex.houstonliving.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.repository.CityDataRepository;
import com.melrerex.houstonliving.parser.RxSchedulers;
import com.melrerex.houstonliving.datamanager.model.UserAddress;
import com.melrerex.houstonliving.ui.base.LoadingActivity;

import timber.log.Timber;

public class OutOfHoustonActivity extends LoadingActivity {

    @BindView(R.id.address_text)
    TextView addressText;
    @BindView(R.id.buttons_layout)
    LinearLayout buttonsLayout;

    public static Intent createIntent(Context context, String address) {
        Intent intent = new Intent(context, OutOfHoustonActivity.class);
        intent.putExtra("ADDRESS", address);
        return intent;
    }

    private void returnResult(UserAddress userAddress) {
        Intent intent = new Intent();
        intent.putExtra("USER_ADDRESS", userAddress);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.close_button)
    public void onCloseButtonClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_of_houston);
        ButterKnife.bind(this);

        // The "ADDRESS" extra from createIntent is only displayed.
        addressText.setText(getIntent().getStringExtra("ADDRESS"));

        // flatMapIterable with the identity function splits the landmark list into single
        // addresses, adding one row per address in list order. Errors are only logged, which
        // leaves the list empty.
        CityDataRepository.getInstance()
                .getLandmarkAddresses()
                .compose(RxSchedulers.getTransformer())
                .compose(bindToLifecycle())
                .flatMapIterable(ListIdentityFunc.INSTANCE)
                .subscribe(this::addAddressView, Timber::e);
    }

    /**
     * Inflated with buttonsLayout as parent for its layout params but not attached, then added
     * explicitly once its texts and click listener are set.
     */
    private void addAddressView(UserAddress address) {
        RelativeLayout addressLayout = (RelativeLayout) getLayoutInflater()
                .inflate(R.layout.item_out_of_houston, buttonsLayout, false);

        TextView addressNameText = addressLayout.findViewById(R.id.name_text);
        addressNameText.setText(address.name);

        TextView addressTextView = addressLayout.findViewById(R.id.address_text);
        addressTextView.setText(address.address);

        addressLayout.setOnClickListener(v -> returnResult(address));

        buttonsLayout.addView(addressLayout);
    }
}
