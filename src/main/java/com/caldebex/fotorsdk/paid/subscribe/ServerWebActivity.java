/*
 * Screen that shows one web page whose address and toolbar title come from the launching intent's
 * "url" and "title" extras. It hides the default action bar in favour of its layout's own toolbar,
 * whose back icon finishes the activity. A progress bar stays visible until the WebView reports
 * the page finished or a resource error, and the WebView is destroyed together with the activity.
 */
package com.caldebex.fotorsdk.paid.subscribe;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.caldebex.fotorsdk.FotorBaseActivity;
import com.caldebex.fotorsdk.R;

public class ServerWebActivity extends FotorBaseActivity
{
    private ProgressBar progressBar;
    private WebView webView;

    @Override
    protected boolean isUseDefaultActionBar()
    {
        // Returns false so the layout's toolbar takes the place of a default action bar.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_web);
        Toolbar toolbar = findViewById(R.id.server_web_toolbar);
        toolbar.setNavigationIcon(R.drawable.fotor_actionbar_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        toolbar.setTitle(getIntent().getStringExtra("title"));

        progressBar = findViewById(R.id.server_web_loading);

        String url = getIntent().getStringExtra("url");

        webView = findViewById(R.id.server_web_webview);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the spinner once loading ends; nothing in this class shows it again.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Also hides the spinner on an error; this callback fires for any failing
                // resource, not only the main page, so a broken sub-resource hides it early.
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(url);
    }

    @Override
    protected int getDefaultSystemUIOptions()
    {
        // Keeps whatever system UI flags the window already has rather than applying new ones.
        View decorView = getWindow().getDecorView();
        return decorView.getSystemUiVisibility();
    }

    @Override
    protected void onDestroy() {
        // Destroying the WebView here releases it with the activity; the null check covers a
        // destroy before the field was assigned.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
