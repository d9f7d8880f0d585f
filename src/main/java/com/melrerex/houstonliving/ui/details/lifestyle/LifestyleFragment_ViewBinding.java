/*
 * Ties a lifestyle fragment's webView field to the web view in an inflated view tree and clears it
 * on unbind, when the fragment's views go away.
 */
package com.melrerex.houstonliving.ui.details.lifestyle;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrerex.houstonliving.R;

/**
 * Binds the fragment's web view. The layout must contain web_view as a WebView.
 */
public class LifestyleFragment_ViewBinding implements Unbinder {
  private LifestyleFragment target;

  public LifestyleFragment_ViewBinding(LifestyleFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    LifestyleFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once this runs, the fragment holds no web view, so handleBackPressed must not run
    // afterwards.
    target.webView = null;
  }
}
