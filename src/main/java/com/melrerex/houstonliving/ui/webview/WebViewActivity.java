/*
 * Opens one web page inside the app. Callers build the intent with newShareIntent or
 * newAboutIntent, and onCreate reads the title, url and share flag back from its extras, titles
 * the toolbar and loads the url. The flag only decides whether the share item shows in the menu.
 * Sharing sends the title and url saved in the fields during onCreate.
 */
package com.melrerex.houstonliving.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.parser.AppUtils;
import com.melrerex.houstonliving.ui.base.LoadingActivity;

/**
 * Shows one web page under a toolbar titled with the page's title. The share form also offers a
 * share item that sends the title and the url.
 */
public class WebViewActivity extends LoadingActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.web_view) WebView webView;

    String title;
    String url;
    /**
     * False when the extra is absent, so an intent that lacks it hides the share item.
     */
    boolean shareable;

    /**
     * The extra keys must match the ones read in onCreate.
     */
    public static Intent newIntent(Context context, String title, String url, boolean shareable) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("URL", url);
        intent.putExtra("SHAREABLE", shareable);
        return intent;
    }

    /**
     * Used for pages the user may pass on, such as a tapped headline.
     */
    public static Intent newShareIntent(Context context, String title, String url) {
        return newIntent(context, title, url, true);
    }

    /**
     * Opens the same screen with the share item hidden.
     */
    public static Intent newAboutIntent(Context context, String title, String url) {
        return newIntent(context, title, url, false);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);

        title = getIntent().getStringExtra("TITLE");
        url = getIntent().getStringExtra("URL");
        shareable = getIntent().getBooleanExtra("SHAREABLE", false);

        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        setSupportActionBar(toolbar);

        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.activity_web_view, menu);
        // Inflated items are visible by default, so hiding has to happen after inflation;
        // returning true lets the menu show.
        menu.findItem(R.id.menu_share).setVisible(shareable);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar arrow closes the screen rather than stepping back through the web view's
            // history.
            case android.R.id.home:
                finish();
                return true;
            case R.id.menu_share:
                AppUtils.share(this, title, url);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
