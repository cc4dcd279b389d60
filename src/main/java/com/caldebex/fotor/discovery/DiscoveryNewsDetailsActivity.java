/*
 * Shows a page in the shared web view screen, then sets the action bar title to the discovery news
 * title string after the parent's setup.
 */
package com.caldebex.fotor.discovery;

import android.os.Bundle;

import com.caldebex.fotor.webview.WebViewActivity;
import com.caldebex.photoeffectstudio.R;

public class DiscoveryNewsDetailsActivity extends WebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle((CharSequence) getString(R.string.discovery_news_title));
    }
}
