package com.caldebex.fotorsdk.imagepicker.api;

import android.net.Uri;

/**
 * Instagram's web addresses and the app's client settings. The redirect is the address
 * InstagramAuthDialog catches; CLIENT_ID and CLIENT_SECRET are the app's own registration (empty
 * here until one is set: Instagram then refuses the sign-in and the dialog reports a failure).
 */
public class InstagramApiConfig {

    public static String CLIENT_ID = "";
    public static String CLIENT_SECRET = "";
    public static final String REDIRECT_URI = "http://www.photo-app.example";

    public static final String AUTHORIZE_URL = "https://api.instagram.com/oauth/authorize/";
    public static final String ACCESS_TOKEN_URL = "https://api.instagram.com/oauth/access_token";
    public static final String RECENT_MEDIA_URL = "https://api.instagram.com/v1/users/self/media/recent/";

    /** The sign-in page: it redirects to REDIRECT_URI with ?code=... (or ?error=...). */
    public static String getAuthorizeUrl() {
        return Uri.parse(AUTHORIZE_URL).buildUpon()
                .appendQueryParameter("client_id", CLIENT_ID)
                .appendQueryParameter("redirect_uri", REDIRECT_URI)
                .appendQueryParameter("response_type", "code")
                .build().toString();
    }
}
