/*
 * Opens a web page through WebViewActivity and switches the status bar to light mode after base
 * setup.
 */
package com.caldebex.fotor.settings;

import android.os.Bundle;

import com.caldebex.fotor.webview.WebViewActivity;
import com.jaeger.library.StatusBarUtil;

public class HelpActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightMode(this);
    }
}
