/*
 * Lazily created singleton around one OkHttpClient with a 60-second write timeout, used to PUT a
 * local file to a given URL asynchronously.
 */
package com.caldebex.fotorsdk.editor.api;

import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * OkHttpUploader
 */
public class OkHttpUploader {
    private final OkHttpClient httpClient;

    private OkHttpUploader() {
        httpClient = new OkHttpClient.Builder().writeTimeout(60, TimeUnit.SECONDS).build();
    }

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and class
     * initialisation makes that happen exactly once.
     */
    private static class InstanceHolder {
        public static final OkHttpUploader INSTANCE = new OkHttpUploader();
    }

    public static OkHttpUploader getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public OkHttpClient getClient() {
        return this.httpClient;
    }

    /**
     * 用put 上传文件
     *
     * @param mediaType
     * @param file
     * @param url
     * @param callback
     */
    public void putFile(String mediaType, File file, String url, Callback callback) {
        LogUtils.i("put 图片到服务器");
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Content-Type", mediaType)
                .put(RequestBody.create(MediaType.parse(mediaType), file))
                .build();
        // enqueue returns at once; the Callback runs later on an OkHttp dispatcher thread, not on
        // the main thread.
        httpClient.newCall(request).enqueue(callback);
    }

}
