/*
 * Assigns the thirteen view fields of an official screen from its layout by id and type, and
 * clears them on unbind. OfficialActivity's ButterKnife.bind(this) runs this constructor with the
 * window's decor view as source, so that call has to come after setContentView.
 */
package com.melrerex.houstonliving.ui.official;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.melrerex.houstonliving.R;

/**
 * Fills the activity's bound fields from the layout. Each view is required, so a missing one fails
 * construction.
 */
public class OfficialActivity_ViewBinding implements Unbinder {
  private OfficialActivity target;

  public OfficialActivity_ViewBinding(OfficialActivity target, View source) {
    this.target = target;

    // Fields are filled in this order, and a failing lookup throws, leaving every field after it
    // unset.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The type is checked too, so a view under photo_image that is not a RoundedImageView fails
    // here.
    target.photoImage = Utils.findRequiredViewAsType(source, R.id.photo_image, "field 'photoImage'", RoundedImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.positionText = Utils.findRequiredViewAsType(source, R.id.position_text, "field 'positionText'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'addressText'", TextView.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", TextView.class);
    target.emailText = Utils.findRequiredViewAsType(source, R.id.email_text, "field 'emailText'", TextView.class);
    target.websiteText = Utils.findRequiredViewAsType(source, R.id.website_text, "field 'websiteText'", TextView.class);
    target.twitterText = Utils.findRequiredViewAsType(source, R.id.twitter_text, "field 'twitterText'", TextView.class);
    target.facebookText = Utils.findRequiredViewAsType(source, R.id.facebook_text, "field 'facebookText'", TextView.class);
    target.youtubeText = Utils.findRequiredViewAsType(source, R.id.youtube_text, "field 'youtubeText'", TextView.class);
    target.bioText = Utils.findRequiredViewAsType(source, R.id.bio_text, "field 'bioText'", TextView.class);
  }

  @Override
  public void unbind() {
    OfficialActivity target = this.target;
    // target is cleared before the fields, so any later unbind call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to its views; code that uses these fields after unbind
    // would meet nulls.
    target.toolbar = null;
    target.photoImage = null;
    target.nameText = null;
    target.positionText = null;
    target.titleText = null;
    target.addressText = null;
    target.phoneText = null;
    target.emailText = null;
    target.websiteText = null;
    target.twitterText = null;
    target.facebookText = null;
    target.youtubeText = null;
    target.bioText = null;
  }
}
