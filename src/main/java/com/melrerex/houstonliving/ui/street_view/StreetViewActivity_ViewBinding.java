/*
 * Connects StreetViewActivity's four view fields and its two click methods to the views under a
 * layout root, and undoes both in unbind. The two button views are kept in fields so that unbind
 * can remove their listeners later. unbind nulls target first, so a second call throws instead of
 * running twice.
 */
package com.melrerex.houstonliving.ui.street_view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrerex.houstonliving.R;

public class StreetViewActivity_ViewBinding implements Unbinder {
  private StreetViewActivity target;

  private View mapsAppButtonView;

  private View dismissButtonView;

  public StreetViewActivity_ViewBinding(final StreetViewActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.streetViewLayout = Utils.findRequiredViewAsType(source, R.id.street_view_layout, "field 'streetViewLayout'", FrameLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", FrameLayout.class);
    target.placeNameText = Utils.findRequiredViewAsType(source, R.id.place_name_text, "field 'placeNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.maps_app_button, "method 'mapsAppButtonClick'");
    mapsAppButtonView = view;
    // Clicks go through DebouncingOnClickListener, which ignores repeated taps in quick succession
    // before it calls the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.mapsAppButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dismiss_button, "method 'onDismissButtonClick'");
    dismissButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDismissButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    StreetViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.streetViewLayout = null;
    target.emptyView = null;
    target.placeNameText = null;

    // Removing the listeners drops the anonymous classes, which hold the activity through the
    // captured target.
    mapsAppButtonView.setOnClickListener(null);
    mapsAppButtonView = null;
    dismissButtonView.setOnClickListener(null);
    dismissButtonView = null;
  }
}
