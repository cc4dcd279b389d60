package com.caldebex.fotorsdk.imagepicker.api;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.caldebex.fotorsdk.imagepicker.webalbum.instagram.InstagramDataObjects;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The Instagram requests of the picker: the sign-in's token exchange and the user's recent media,
 * page by page. Each runs off the main thread and answers on it. Error codes: 1 = the token was
 * refused (HTTP 400, sign in again), -1 = no answer or an unreadable one, else the HTTP status.
 */
public class InstagramApi {

    public interface ApiCallback<T> {
        void onFailure(int errorCode);

        void onSuccess(T result);
    }

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void requestAccessToken(Context context, String code, ApiCallback<InstagramDataObjects.InstagramToken> callback) {
        String body = new Uri.Builder()
                .appendQueryParameter("client_id", InstagramApiConfig.CLIENT_ID)
                .appendQueryParameter("client_secret", InstagramApiConfig.CLIENT_SECRET)
                .appendQueryParameter("grant_type", "authorization_code")
                .appendQueryParameter("redirect_uri", InstagramApiConfig.REDIRECT_URI)
                .appendQueryParameter("code", code)
                .build().getEncodedQuery();
        request(InstagramApiConfig.ACCESS_TOKEN_URL, body, new InstagramDataObjects.InstagramToken(), callback);
    }

    public static void getRecentMedia(Context context, InstagramDataObjects.InstagramToken token, int count,
                                      ApiCallback<InstagramDataObjects.InstagramMediaRecent> callback) {
        getNextRecentMedia(context, token, count, null, callback);
    }

    /** The page of media older than maxId (the previous page's pagination.next_max_id). */
    public static void getNextRecentMedia(Context context, InstagramDataObjects.InstagramToken token, int count, String maxId,
                                          ApiCallback<InstagramDataObjects.InstagramMediaRecent> callback) {
        if (token == null) {
            MAIN.post(() -> callback.onFailure(1));
            return;
        }
        Uri.Builder url = Uri.parse(InstagramApiConfig.RECENT_MEDIA_URL).buildUpon()
                .appendQueryParameter("access_token", token.access_token)
                .appendQueryParameter("count", String.valueOf(count));
        if (maxId != null) {
            url.appendQueryParameter("max_id", maxId);
        }
        request(url.build().toString(), null, new InstagramDataObjects.InstagramMediaRecent(), callback);
    }

    /** GET, or POST of a form body when body is not null; the answer is parsed into result. */
    private static <T extends InstagramDataObjects.InstagramBaseData> void request(String url, String body, T result,
                                                                                  ApiCallback<T> callback) {
        EXECUTOR.execute(() -> {
            int error;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                if (body != null) {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                }
                int status = connection.getResponseCode();
                if (status == HttpURLConnection.HTTP_OK) {
                    String json = readAll(connection.getInputStream());
                    if (result.parseFromJsonStr(json)) {
                        MAIN.post(() -> callback.onSuccess(result));
                        return;
                    }
                    error = -1;
                } else {
                    error = status == HttpURLConnection.HTTP_BAD_REQUEST ? 1 : status;
                }
                connection.disconnect();
            } catch (Exception e) {
                error = -1;
            }
            final int code = error;
            MAIN.post(() -> callback.onFailure(code));
        });
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
