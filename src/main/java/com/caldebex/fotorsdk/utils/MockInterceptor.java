package com.caldebex.fotorsdk.utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The debug builds' interceptor of the upscaler's client. The tree holds no mock answers, so it
 * passes every request through unchanged.
 */
public class MockInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
