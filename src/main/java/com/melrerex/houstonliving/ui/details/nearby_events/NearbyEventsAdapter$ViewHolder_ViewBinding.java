/*
 * Wires the four views of one nearby-event row into a NearbyEventsAdapter.ViewHolder, then
 * detaches them again. The constructor looks each view up by id inside the row and casts it to its
 * field's type. unbind clears those references and may run only once per binding object.
 */
package com.melrerex.houstonliving.ui.details.nearby_events;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrerex.houstonliving.R;

public class NearbyEventsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NearbyEventsAdapter.ViewHolder target;

  /**
   * Each lookup is required: if source has no view with that id, or the view has another type,
   * Utils throws and names the field in the message.
   */
  public NearbyEventsAdapter$ViewHolder_ViewBinding(NearbyEventsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.eventPhoto = Utils.findRequiredViewAsType(source, R.id.event_photo, "field 'eventPhoto'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'dateText'", TextView.class);
    target.venueNameText = Utils.findRequiredViewAsType(source, R.id.venue_name_text, "field 'venueNameText'", TextView.class);
  }

  @Override
  public void unbind() {
    NearbyEventsAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so any later call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventPhoto = null;
    target.titleText = null;
    target.dateText = null;
    target.venueNameText = null;
  }
}
