/*
 * Binds OutOfHoustonActivity's address text and row container, and routes the close button through
 * a debouncing listener to onCloseButtonClick. unbind clears both fields and the listener, and
 * throws if run a second time.
 */
package com.melrerex.houstonliving.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrerex.houstonliving.R;

public class OutOfHoustonActivity_ViewBinding implements Unbinder {
  private OutOfHoustonActivity target;

  private View closeButtonView;

  public OutOfHoustonActivity_ViewBinding(final OutOfHoustonActivity target, View source) {
    this.target = target;

    View view;
    target.addressText = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'addressText'", TextView.class);
    target.buttonsLayout = Utils.findRequiredViewAsType(source, R.id.buttons_layout, "field 'buttonsLayout'", LinearLayout.class);
    // The close button has no field on the activity, so only its handler is attached.
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onCloseButtonClick'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    OutOfHoustonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressText = null;
    target.buttonsLayout = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
