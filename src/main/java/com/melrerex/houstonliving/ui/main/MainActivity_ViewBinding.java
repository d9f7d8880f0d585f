/*
 * Attaches MainActivity to its layout. The constructor looks up each required view by id, casts it
 * to the field's type, stores it on the activity and wires click handlers to the activity's
 * methods. Views with handlers are also kept here so unbind can remove their listeners. unbind may
 * run once, and afterwards the activity's view fields are null.
 */
package com.melrerex.houstonliving.ui.main;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrerex.houstonliving.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View myLocationButtonView;

  private View searchButtonView;

  private View tweetLayoutView;

  private View tweetPhotoView;

  private View shareIconView;

  /**
   * A missing id or wrong view type fails here, and the quoted description names the field or
   * method involved. When a view is both a field and a click target, one findRequiredView lookup
   * serves both.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.addressText = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'addressText'", AutoCompleteTextView.class);
    target.addressClearButton = Utils.findRequiredViewAsType(source, R.id.address_clear_button, "field 'addressClearButton'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.search_button, "field 'searchButton' and method 'onSearchButtonClick'");
    target.searchButton = Utils.castView(view, R.id.search_button, "field 'searchButton'", ImageView.class);
    searchButtonView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so one tap starts one search. The
    // same wrapper guards every handler below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tweet_layout, "field 'tweetLayout' and method 'onTweetLayoutClick'");
    target.tweetLayout = Utils.castView(view, R.id.tweet_layout, "field 'tweetLayout'", RelativeLayout.class);
    tweetLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTweetLayoutClick();
      }
    });
    target.tweetName = Utils.findRequiredViewAsType(source, R.id.tweet_name, "field 'tweetName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tweet_photo, "field 'tweetPhoto' and method 'onTweetPhotoClick'");
    target.tweetPhoto = Utils.castView(view, R.id.tweet_photo, "field 'tweetPhoto'", RoundedImageView.class);
    tweetPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTweetPhotoClick();
      }
    });
    target.tweetMessage = Utils.findRequiredViewAsType(source, R.id.tweet_message, "field 'tweetMessage'", TextView.class);
    target.tweetUser = Utils.findRequiredViewAsType(source, R.id.tweet_user, "field 'tweetUser'", TextView.class);
    target.tweetDate = Utils.findRequiredViewAsType(source, R.id.tweet_date, "field 'tweetDate'", TextView.class);
    target.tweetProgressBar = Utils.findRequiredViewAsType(source, R.id.tweet_progressbar, "field 'tweetProgressBar'", ProgressBar.class);
    // The location and share buttons have no field on the activity and are found only to attach
    // handlers. The clear button gets no handler here because the activity listens to it itself.
    view = Utils.findRequiredView(source, R.id.my_location_button, "method 'onMyLocationButtonClicked'");
    myLocationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyLocationButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_icon, "method 'onShareIconClick'");
    shareIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareIconClick();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws. target is cleared first, so any later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressText = null;
    target.addressClearButton = null;
    target.searchButton = null;
    target.tweetLayout = null;
    target.tweetName = null;
    target.tweetPhoto = null;
    target.tweetMessage = null;
    target.tweetUser = null;
    target.tweetDate = null;
    target.tweetProgressBar = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    tweetLayoutView.setOnClickListener(null);
    tweetLayoutView = null;
    tweetPhotoView.setOnClickListener(null);
    tweetPhotoView = null;
    myLocationButtonView.setOnClickListener(null);
    myLocationButtonView = null;
    shareIconView.setOnClickListener(null);
    shareIconView = null;
  }
}
