/*
 * Binds and releases the name TextView of a FoursquareVenueAdapter.ViewHolder: the constructor
 * finds R.id.name_text in the row view and stores it on the holder, and unbind clears that field.
 */
package com.melrerex.houstonliving.ui.details.maplistfragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrerex.houstonliving.R;

public class FoursquareVenueAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FoursquareVenueAdapter.ViewHolder target;

  public FoursquareVenueAdapter$ViewHolder_ViewBinding(FoursquareVenueAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
  }

  @Override
  public void unbind() {
    FoursquareVenueAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameText = null;
  }
}
