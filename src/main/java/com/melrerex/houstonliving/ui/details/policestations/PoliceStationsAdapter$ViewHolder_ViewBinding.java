/*
 * Binds the two text views of a police station list row into a ViewHolder and clears them again on
 * unbind, so each inflated row has its fields filled once by ButterKnife.bind.
 */
package com.melrerex.houstonliving.ui.details.policestations;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrerex.houstonliving.R;

public class PoliceStationsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PoliceStationsAdapter.ViewHolder target;

  public PoliceStationsAdapter$ViewHolder_ViewBinding(PoliceStationsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'addressText'", TextView.class);
  }

  @Override
  public void unbind() {
    PoliceStationsAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameText = null;
    target.addressText = null;
  }
}
