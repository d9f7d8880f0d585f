/*
 * Fills a headline row holder's title and date fields from its row view and empties them on
 * unbind; HeadlinesAdapter.ViewHolder reaches this class through ButterKnife.bind, once for each
 * newly inflated row.
 */
package com.melrerex.houstonliving.ui.details.headlines;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrerex.houstonliving.R;

/**
 * Binds the holder's two text views. Both ids must exist in item_headline as TextViews.
 */
public class HeadlinesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HeadlinesAdapter.ViewHolder target;

  public HeadlinesAdapter$ViewHolder_ViewBinding(HeadlinesAdapter.ViewHolder target, View source) {
    this.target = target;

    // Lookups run in this order, so a missing title_text throws before date_text is ever checked.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'dateText'", TextView.class);
  }

  @Override
  public void unbind() {
    HeadlinesAdapter.ViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's text views are null, so the holder can no longer draw a row.
    target.titleText = null;
    target.dateText = null;
  }
}
