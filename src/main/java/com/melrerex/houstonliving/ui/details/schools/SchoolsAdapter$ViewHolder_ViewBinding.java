/*
 * Connects a SchoolsAdapter.ViewHolder to a row's two text views by id, failing if either is
 * missing or is not a TextView. unbind() clears both fields and throws if it is called a second
 * time.
 */
package com.melrerex.houstonliving.ui.details.schools;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrerex.houstonliving.R;

public class SchoolsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SchoolsAdapter.ViewHolder target;

  public SchoolsAdapter$ViewHolder_ViewBinding(SchoolsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'addressText'", TextView.class);
  }

  @Override
  public void unbind() {
    SchoolsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameText = null;
    target.addressText = null;
  }
}
