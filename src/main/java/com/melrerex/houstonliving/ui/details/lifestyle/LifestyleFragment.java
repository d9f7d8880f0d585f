/*
 * Loads a lifestyle page for one address into a web view, passing the address's latitude and
 * longitude as query values. It also lets a back press step through the pages visited inside the
 * view. The address arrives through newInstance's arguments and is read in onCreate, and the page
 * loads in onViewCreated once the web view is bound.
 */
package com.melrerex.houstonliving.ui.details.lifestyle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.datamanager.model.UserAddress;
import com.melrerex.houstonliving.ui.base.BaseFragment;
import com.melrerex.houstonliving.ui.details.BackPressHandler;

import java.util.Locale;

/**
 * Shows the lifestyle page for the given address in a web view. Links open inside the view, and a
 * back press steps back through them before it leaves the section.
 */
public class LifestyleFragment extends BaseFragment implements BackPressHandler {
    @BindView(R.id.web_view)
    WebView webView;
    /**
     * Set in onCreate; onViewCreated reads its coordinates, so it must be non-null by then.
     */
    UserAddress userAddress;

    /**
     * The address goes in the arguments under "USER_ADDRESS", the key onCreate reads it back from.
     */
    public static LifestyleFragment newInstance(UserAddress userAddress) {
        LifestyleFragment fragment = new LifestyleFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("USER_ADDRESS", userAddress);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userAddress = getArguments().getParcelable("USER_ADDRESS");
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lifestyle, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a client of its own the web view would hand every link to the browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // Locale.US keeps a dot as the decimal mark, and %f writes six decimals, so a latitude of
        // 29.7604 goes into the query as 29.760400.
        webView.loadUrl(String.format(Locale.US,
                "http://search.example/mobileapi/city/webview/lifestyle.cfm?lat=%f&lng=%f&appname=cityapp",
                userAddress.latitude, userAddress.longitude));
    }

    @Override
    public boolean handleBackPressed() {
        // Consumes the press while there is an earlier page; returns false on the first page, so
        // the caller goes on with its own back handling.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
