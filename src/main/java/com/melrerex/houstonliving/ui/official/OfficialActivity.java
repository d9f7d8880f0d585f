/*
 * Builds the detail screen for one official passed in as a parcelable extra. It fills the toolbar
 * and text views straight from that object, loads the photo with a placeholder, and hides every
 * contact row whose text is empty. The biography is fetched afterwards from the repository, using
 * only the first and last word of the name. The result passes through scheduler, loading and
 * lifecycle transformers before it fills bioText, and errors go to AppUtils.handleError and leave
 * the text unset.
 */
package com.melrerex.houstonliving.ui.official;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.datamanager.model.Official;
import com.melrerex.houstonliving.parser.AppUtils;
import com.melrerex.houstonliving.parser.RxSchedulers;
import com.melrerex.houstonliving.repository.CityDataRepository;
import com.melrerex.houstonliving.ui.base.LoadingActivity;
import com.squareup.picasso.Picasso;

/**
 * One elected official: photo, name, position, title, contact details and links, and the
 * biography text the backend gives for the official's first and last name.
 */
public class OfficialActivity extends LoadingActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.photo_image) RoundedImageView photoImage;
    @BindView(R.id.name_text) TextView nameText;
    @BindView(R.id.position_text) TextView positionText;
    @BindView(R.id.title_text) TextView titleText;
    @BindView(R.id.address_text) TextView addressText;
    @BindView(R.id.phone_text) TextView phoneText;
    @BindView(R.id.email_text) TextView emailText;
    @BindView(R.id.website_text) TextView websiteText;
    @BindView(R.id.twitter_text) TextView twitterText;
    @BindView(R.id.facebook_text) TextView facebookText;
    @BindView(R.id.youtube_text) TextView youtubeText;
    @BindView(R.id.bio_text) TextView bioText;

    /**
     * The "OFFICIAL" key must match the one onCreate reads.
     */
    public static Intent createIntent(Context context, Official official) {
        Intent intent = new Intent(context, OfficialActivity.class);
        intent.putExtra("OFFICIAL", official);
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_official);
        // Binding must follow setContentView, because the views are looked up in the layout that
        // call has just set.
        ButterKnife.bind(this);

        // The official must be present: every line below reads it without a null check.
        Official official = getIntent().getParcelableExtra("OFFICIAL");

        toolbar.setTitle(official.name);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        // Made the support action bar so that a tap on its navigation icon arrives as
        // android.R.id.home in onOptionsItemSelected.
        setSupportActionBar(toolbar);

        // Picasso shows the placeholder in photoImage until the photo has loaded.
        Picasso.get().load(official.photo)
                .placeholder(R.drawable.placeholder_person)
                .into(photoImage);
        nameText.setText(official.name);
        positionText.setText(official.position);
        titleText.setText(official.getTitle(this));
        // Missing details hide their row; the layout turns the rest into links.
        showText(addressText, official.address);
        showText(phoneText, official.phone);
        showText(emailText, official.email);
        showText(websiteText, official.website != null ? official.website.toString() : null);
        // An empty or null handle hides the row; otherwise the handle is appended to the profile
        // address, so a handle of cityhall gives text ending in /cityhall.
        showText(twitterText, TextUtils.isEmpty(official.twitter) ? null : "https://twitter.com/" + official.twitter);
        showText(facebookText, TextUtils.isEmpty(official.facebook) ? null : "https://www.facebook.com/" + official.facebook);
        showText(youtubeText, TextUtils.isEmpty(official.youtube) ? null : "https://www.youtube.com/user/" + official.youtube);

        // The backend looks the biography up by first and last name, e.g. "Sylvester" and "Turner".
        String[] names = official.name.trim().split("\\s+");
        // bindToLifecycle comes last, so it governs the whole chain and no result is delivered to
        // a screen that is already finished.
        CityDataRepository.getInstance()
                .getOfficialBio(names[0], names[names.length - 1])
                .compose(RxSchedulers.getTransformer())
                .compose(defaultLoadingTransformer())
                .compose(bindToLifecycle())
                .subscribe(bio -> bioText.setText(bio), AppUtils::handleError);
    }

    /**
     * Sets the text even when it hides the view, so the view never keeps an old value;
     * TextUtils.isEmpty treats null and "" alike.
     */
    private void showText(TextView textView, String text) {
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back arrow simply closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
