package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.caldebex.fotor.webview.ShareableWebViewActivity;

import java.util.List;

public class WebViewJumper extends BaseJumper {
    final static String PARAM_URL = "url";
    /**
     * The default 0 is sent as the notShare extra unless the url-parameter branch overwrites it;
     * the field keeps whatever the last generateIntent call set.
     */
    String noShare = "0";

    public WebViewJumper(String action, JumpType jumpType) {
        super(action, jumpType);
    }

    private Intent genIntentInternal(Context context, @Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String verifiedUrl = genScheme(url);
        if (verifiedUrl == null) {
            return null;
        }
        Intent intent = new Intent(context, ShareableWebViewActivity.class);
        intent.putExtra("extra_web_url", verifiedUrl);
        intent.putExtra("notShare", noShare);
        return intent;
    }


    private Intent genOldVersionIntent(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String verifiedUrl = genScheme(url);
        if (verifiedUrl == null) {
            return null;
        }
        Intent intent = new Intent(context, ShareableWebViewActivity.class);
        intent.putExtra("extra_web_url", verifiedUrl);
        intent.putExtra("notShare", noShare);
        return intent;
    }

    private String genScheme(String url) {
        String scheme = Uri.parse(url).getScheme();
        if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
            return url;
        } else if (scheme != null && "file".equalsIgnoreCase(scheme)) {
            return null;
        } else {
            return "http://" + url;
        }
    }

    @Override
    public Intent generateIntent(Context context) {

        Uri u = Uri.parse(action);
        List<String> segments = u.getPathSegments();
        if (segments.size() > 1) {
            String url = action.substring(action.indexOf("webview") + "webview".length() + 1);
            return genOldVersionIntent(context, url);

        } else {
            String url;
            if (segments.size() == 1) {
                url = segments.get(0);
            } else {
                url = u.getQueryParameter(PARAM_URL);

                try {
                    // notShare comes from the target address's own query; a missing url makes this
                    // parse throw, which is caught and leaves noShare unchanged, and a missing
                    // flag sets it to null.
                    noShare = Uri.parse(url).getQueryParameter("notShare");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return genIntentInternal(context, url);
        }
    }
}
