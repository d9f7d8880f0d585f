/*
 * Ties a web screen's toolbar and webView fields to the views in its layout, and clears both on
 * unbind. The toolbar is looked up first, so a missing toolbar throws before the web view is
 * checked.
 */
package com.melrerex.houstonliving.ui.webview;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrerex.houstonliving.R;

/**
 * Fills the activity's bound fields from the layout. Each view is required, so a missing one fails
 * construction.
 */
public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    // After this the activity holds neither view, so its menu handlers must not run any more.
    target.webView = null;
  }
}
