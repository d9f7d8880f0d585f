/*
 * Binds NeighborhoodOverviewFragment's name and description text views from its layout, and clears
 * both references on unbind. unbind may run only once per binding object.
 */
package com.melrerex.houstonliving.ui.details.neighborhoodoverview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrerex.houstonliving.R;

public class NeighborhoodOverviewFragment_ViewBinding implements Unbinder {
  private NeighborhoodOverviewFragment target;

  public NeighborhoodOverviewFragment_ViewBinding(NeighborhoodOverviewFragment target,
      View source) {
    this.target = target;

    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    // The field descriptionText is bound to the bio_text id; the field name and the id differ.
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.bio_text, "field 'descriptionText'", TextView.class);
  }

  @Override
  public void unbind() {
    NeighborhoodOverviewFragment target = this.target;
    // The first unbind nulls target, so any later call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameText = null;
    target.descriptionText = null;
  }
}
