/*
 * Connects the deals fragment's list view when its view is bound, and clears the reference on
 * unbind so the fragment does not hold on to a destroyed view.
 */
package com.melrerex.houstonliving.ui.details.deals;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrerex.houstonliving.R;

/**
 * Binds the fragment's list view. The layout must contain list_view as a ListView.
 */
public class DealsFragment_ViewBinding implements Unbinder {
  private DealsFragment target;

  public DealsFragment_ViewBinding(DealsFragment target, View source) {
    this.target = target;

    // Throws if list_view is missing or is not a ListView, naming the field in the message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    DealsFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
