/*
 * Connects a deals row holder to its TextView when the holder is made, and clears that reference
 * on unbind.
 */
package com.melrerex.houstonliving.ui.details.deals;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrerex.houstonliving.R;

/**
 * Binds the row's name text. Header and row layouts both carry name_text.
 */
public class DealsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DealsAdapter.ViewHolder target;

  public DealsAdapter$ViewHolder_ViewBinding(DealsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the view has no name_text or it is not a TextView; the quoted field name goes into
    // that message.
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
  }

  @Override
  public void unbind() {
    DealsAdapter.ViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameText = null;
  }
}
