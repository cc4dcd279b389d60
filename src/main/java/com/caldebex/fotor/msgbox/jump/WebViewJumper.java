/*
 * Opens the in-app web view on the URL that follows the webview marker in the raw action string.
 */
package com.caldebex.fotor.msgbox.jump;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotor.webview.WebViewActivity;

public class WebViewJumper extends BaseJumper {

    public WebViewJumper(String action, JumpType type) {
        super(action, type);
    }

    @Override
    public Intent generateIntent(FragmentActivity context) {
        int start = JumpType.WEBVIEW.name().length() + 1, end = action.length();
        String url = action.substring(action.indexOf("webview") +start, end);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("extra_web_url", url);
        return intent;
    }

}
