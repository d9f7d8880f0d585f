/*
 * Connects a RealEstateListingsAdapter.ViewHolder to the views of one inflated listing row, and
 * later releases them. The constructor looks up eight views in the row by id, checks each one's
 * type and stores it in the matching holder field. unbind() clears those same fields and can be
 * called only once per binding.
 */
package com.melrerex.houstonliving.ui.details.real_estate;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrerex.houstonliving.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class RealEstateListingsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RealEstateListingsAdapter.ViewHolder target;

  /**
   * Each lookup is required, so a missing id or a view of another class makes Utils throw. The row
   * layout must therefore contain all eight ids with these view types.
   */
  public RealEstateListingsAdapter$ViewHolder_ViewBinding(RealEstateListingsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", RoundedImageView.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'addressText'", TextView.class);
    target.typeText = Utils.findRequiredViewAsType(source, R.id.type_text, "field 'typeText'", TextView.class);
    target.officeText = Utils.findRequiredViewAsType(source, R.id.office_text, "field 'officeText'", TextView.class);
    target.bedBathText = Utils.findRequiredViewAsType(source, R.id.bed_bath_text, "field 'bedBathText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.statusBadge = Utils.findRequiredViewAsType(source, R.id.status_badge, "field 'statusBadge'", FrameLayout.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'statusText'", TextView.class);
  }

  @Override
  public void unbind() {
    RealEstateListingsAdapter.ViewHolder target = this.target;
    // A second unbind() finds target already null and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.addressText = null;
    target.typeText = null;
    target.officeText = null;
    target.bedBathText = null;
    target.priceText = null;
    target.statusBadge = null;
    target.statusText = null;
  }
}
