/*
 * Wires the four views of one official row into an OfficialsAdapter.ViewHolder, then detaches them
 * again. The constructor looks each view up by id inside the row, and unbind clears them. A second
 * unbind throws.
 */
package com.melrerex.houstonliving.ui.details.officials;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrerex.houstonliving.R;

public class OfficialsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OfficialsAdapter.ViewHolder target;

  public OfficialsAdapter$ViewHolder_ViewBinding(OfficialsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, makes Utils throw with the
    // field named in the message.
    target.officialPhoto = Utils.findRequiredViewAsType(source, R.id.official_photo, "field 'officialPhoto'", ImageView.class);
    target.positionText = Utils.findRequiredViewAsType(source, R.id.position_text, "field 'positionText'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
  }

  @Override
  public void unbind() {
    OfficialsAdapter.ViewHolder target = this.target;
    // target is null after the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.officialPhoto = null;
    target.positionText = null;
    target.nameText = null;
    target.titleText = null;
  }
}
