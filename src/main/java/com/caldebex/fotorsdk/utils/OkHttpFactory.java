package com.caldebex.fotorsdk.utils;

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
                    .build();
        }
        return base;
    }

    public static OkHttpClient create() {
        return base().newBuilder().build();
    }
}
