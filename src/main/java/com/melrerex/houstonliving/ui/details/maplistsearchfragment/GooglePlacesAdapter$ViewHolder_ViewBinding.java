/*
 * Wires the two text views of a place list row into GooglePlacesAdapter.ViewHolder and releases
 * them again. The constructor looks each view up by id in the row and casts it to TextView. unbind
 * drops the holder reference first, so a second call throws.
 */
package com.melrerex.houstonliving.ui.details.maplistsearchfragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrerex.houstonliving.R;

public class GooglePlacesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GooglePlacesAdapter.ViewHolder target;

  public GooglePlacesAdapter$ViewHolder_ViewBinding(GooglePlacesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'addressText'", TextView.class);
  }

  @Override
  public void unbind() {
    GooglePlacesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameText = null;
    target.addressText = null;
  }
}
