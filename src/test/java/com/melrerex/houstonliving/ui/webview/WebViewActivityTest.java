/*
 * Opens WebViewActivity from newShareIntent with a title and a tweet URL. It checks that the
 * toolbar shows the title and that the web view was given the URL. It then checks that sharing
 * passes the same URL on.
 */
package com.melrerex.houstonliving.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.test.core.app.ApplicationProvider;

import com.melrerex.houstonliving.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsTheTitleLoadsTheUrlAndSharesIt() {
        String url = "https://twitter.com/SylvesterTurner/status/1003";
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.newShareIntent(ApplicationProvider.getApplicationContext(), "Tweet", url)).setup().get();
        assertEquals("Tweet", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        // Robolectric's shadow records the last URL passed to loadUrl, so no page is actually
        // fetched.
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());

        shadowOf(activity).clickMenuItem(R.id.menu_share);
        // The started activity is a chooser, and the shared text is in the intent it wraps.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(url, share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
