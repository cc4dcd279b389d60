package com.caldebex.fotorsdk.utils;

import android.text.TextUtils;

import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.RequestParams;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Clients for the picture-processing servers. They upload and download whole pictures and wait
 * on server-side work, so their timeouts are longer than those of the web API. All clients share
 * one connection pool and thread pool.
 */
public final class OkHttpFactory {
    private static OkHttpClient base;

    private OkHttpFactory() {
    }

    private static synchronized OkHttpClient base() {
        if (base == null) {
            base = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    // their API requests carry the user's session, as the web API's do (uploads go to the signed addresses as given)
                    .addInterceptor(chain -> {
                        String token = Session.tryToGetAccessToken();
                        boolean api = chain.request().url().encodedPath().startsWith("/api/");
                        return chain.proceed(api && !TextUtils.isEmpty(token) ? chain.request().newBuilder()
                                .header("Authorization", RequestParams.buildBearerToken(token)).build() : chain.request());
                    })
                    .build();
        }
        return base;
    }

    public static OkHttpClient create() {
        return base().newBuilder().build();
    }
}
