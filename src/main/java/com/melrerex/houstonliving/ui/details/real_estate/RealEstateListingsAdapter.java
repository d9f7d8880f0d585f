/*
 * Feeds a list of real estate listings into an AdapterView, one row per listing. getView either
 * reuses a recycled row, taking its ViewHolder from the view tag, or inflates a new row and
 * attaches a new holder. It then fills every field from the listing at that position: a photo
 * loaded through Picasso, address, type, office, a beds and baths line, a formatted price and a
 * status badge chosen by the listing's status. The list is held by reference, so its size and
 * items are read on each call.
 */
package com.melrerex.houstonliving.ui.details.real_estate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.datamanager.model.RealEstateListing;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.DecimalFormat;
import java.util.List;

class RealEstateListingsAdapter extends BaseAdapter {
  LayoutInflater inflater;
  List<RealEstateListing> listings;

  public RealEstateListingsAdapter(Context context, List<RealEstateListing> listings) {
    this.listings = listings;
    this.inflater = LayoutInflater.from(context);
  }

  @Override public int getCount() {
    return listings.size();
  }

  @Override public RealEstateListing getItem(int position) {
    return listings.get(position);
  }

  /**
   * The row id is the position itself, so ids are not tied to particular listings and change when
   * the list is reordered.
   */
  @Override public long getItemId(int position) {
    return position;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    // A non-null convertView was built by this method earlier, so its tag holds the ViewHolder set
    // below.
    if (convertView != null) {
      holder = (ViewHolder) convertView.getTag();
    } else {
      convertView = inflater.inflate(R.layout.item_real_estate, parent, false);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    }

    RealEstateListing listing = getItem(position);

    // Every field is set on each call, image included, because a recycled row still shows the
    // previous listing's data; Picasso also replaces any pending load for the same ImageView.
    // fit() sizes the image to the view, and the placeholder shows until the load finishes.
    RequestCreator request = Picasso.get().load(listing.photo);
    request.fit();
    request.centerCrop();
    request.placeholder(R.drawable.placeholder_place);
    request.into(holder.photo);

    holder.addressText.setText(listing.address);
    holder.typeText.setText(listing.propertytype);
    holder.officeText.setText(listing.office);
    // For example, bedrooms 3 and bathrooms 2 give "3 beds 2 baths"; a null field prints as
    // "null".
    holder.bedBathText.setText(String.format("%s beds %s baths", listing.bedrooms, listing.bathrooms));

    // With this pattern a price of "1250000" becomes "$1,250,000". A value outside int range, one
    // with decimals, or null throws NumberFormatException and falls to the catch.
    DecimalFormat priceFormat = new DecimalFormat("$#,###,###");
    // A price that is not a plain integer string is shown as it is.
    try {
      holder.priceText.setText(priceFormat.format(Integer.parseInt(listing.price)));
    } catch (NumberFormatException e) {
      holder.priceText.setText(listing.price);
    }

    switch (listing.getStatus()) {
      case RealEstateListing.STATUS_ACTIVE:
        // An active listing shows "for sale" or "for rent", depending on isForRent().
        if (!listing.isForRent()) {
          holder.statusBadge.setBackgroundResource(R.drawable.real_estate_badge_for_sale);
          holder.statusText.setText(R.string.real_estate_status_for_sale);
        } else {
          holder.statusBadge.setBackgroundResource(R.drawable.real_estate_badge_for_rent);
          holder.statusText.setText(R.string.real_estate_status_for_rent);
        }
        break;
      case RealEstateListing.STATUS_PENDING:
        holder.statusBadge.setBackgroundResource(R.drawable.real_estate_badge_pending);
        holder.statusText.setText(R.string.real_estate_status_pending);
        break;
      case RealEstateListing.STATUS_PENDING_CONTINUE_TO_SHOW:
        holder.statusBadge.setBackgroundResource(R.drawable.real_estate_badge_pending_continue_to_show);
        holder.statusText.setText(R.string.real_estate_status_pending_continue_to_show);
        break;
      case RealEstateListing.STATUS_OPTION_PENDING:
        holder.statusBadge.setBackgroundResource(R.drawable.real_estate_badge_option_pending);
        holder.statusText.setText(R.string.real_estate_status_option_pending);
        break;
      case RealEstateListing.STATUS_SOLD:
        holder.statusBadge.setBackgroundResource(R.drawable.real_estate_badge_sold);
        holder.statusText.setText(R.string.real_estate_status_sold);
        break;
      // Unknown statuses clear the badge background and text, so a recycled row does not keep the
      // badge of the listing it showed before.
      default:
        holder.statusBadge.setBackgroundResource(0);
        holder.statusText.setText(null);
    }

    return convertView;
  }

  public static class ViewHolder {
    @BindView(R.id.photo) RoundedImageView photo;
    @BindView(R.id.address_text) TextView addressText;
    @BindView(R.id.type_text) TextView typeText;
    @BindView(R.id.office_text) TextView officeText;
    @BindView(R.id.bed_bath_text) TextView bedBathText;
    @BindView(R.id.price_text) TextView priceText;
    @BindView(R.id.status_badge) FrameLayout statusBadge;
    @BindView(R.id.status_text) TextView statusText;

    public ViewHolder(View itemView) {
      ButterKnife.bind(this, itemView);
    }
  }
}
