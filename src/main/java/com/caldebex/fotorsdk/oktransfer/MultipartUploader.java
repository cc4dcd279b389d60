/*
 * Uploads one file plus form fields as a multipart POST on the shared TransferClient client and
 * reports the result through an UploadCallback. The file part is wrapped in ProgressRequestBody,
 * so each chunk written produces a progress event. Form fields and headers come from the given
 * maps. The call is enqueued and upload returns at once; progress, success and error callbacks are
 * each posted through CallbackDispatcher.
 */
package com.caldebex.fotorsdk.oktransfer;

import com.caldebex.fotorsdk.editor.feature.aichanger.ProgressListener;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

class MultipartUploader {
    private static void addHeaders(Request.Builder builder, Map<String, String> headers) {
        if (headers != null && !headers.isEmpty()) {
            Set<Map.Entry<String, String>> entrySet = headers.entrySet();
            Iterator<Map.Entry<String, String>> it = entrySet.iterator();
            Map.Entry<String, String> entry;
            while (it.hasNext()) {
                entry = it.next();
                // addHeader appends, so a name already present on the builder gains a second value
                // instead of being replaced.
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
    }

    private static void addFormParts(MultipartBody.Builder builder, Map<String, String> params) {
        if (null != params && !params.isEmpty()) {
            Set<Map.Entry<String, String>> entrySet = params.entrySet();
            Iterator<Map.Entry<String, String>> it = entrySet.iterator();
            Map.Entry<String, String> entry;
            while (it.hasNext()) {
                entry = it.next();
                // Fields are added after the file part, so the file is always the first part of
                // the body.
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * file must be non-null, because its name is read while building the file part.
     */
    static Call upload(String url, String filePartKey, File file, Map<String, String> params, Map<String, String> headers, final UploadCallback callback) {
        ProgressRequestBody progress = new ProgressRequestBody(file, "application/octet-stream", new ProgressListener() {
            @Override
            public void onProgress(final long writeSize, final long contentLength) {
                if (callback != null) {
                    // A runnable is posted for every chunk written; e.g. a 10000-byte file read at
                    // most 2048 bytes at a time yields at least five posts.
                    CallbackDispatcher.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onProgress(writeSize, contentLength);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Exception exception) {
                // A failed upload is reported by the call's own failure callback.
            }
        });
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(filePartKey, file.getName(), progress);
        addFormParts(multipartBodyBuilder, params);
        MultipartBody multipartBody = multipartBodyBuilder.build();

        Request.Builder requestBuilder = new Request.Builder()
                .url(url).post(multipartBody);
        addHeaders(requestBuilder, headers);
        Request request = requestBuilder.build();

        OkHttpClient client = TransferClient.CLIENT;
        Call call = client.newCall(request);
        // enqueue sends the request asynchronously, so the returned call is still running and can
        // be cancelled by the caller.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (callback != null) {
                    CallbackDispatcher.post(new Runnable() {
                        @Override
                        public void run() {
                            // Connection and I/O failures carry code -1, since no HTTP status
                            // exists.
                            callback.onError(-1, e);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful() == false) {
                    // The unused body is closed before reporting; the runnable still reads the
                    // code and status line from the response object.
                    response.close();
                    if (callback != null) {
                        CallbackDispatcher.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(response.code(), new IOException("Unexpected code " + response));
                            }
                        });
                    }
                } else {
                    try {
                        // The body is read here, before posting, and string() also closes it; its
                        // full text is what onSuccess receives.
                        final String body = response.body().string();
                        if (callback != null) {
                            CallbackDispatcher.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(body);
                                }
                            });
                        }
                    } catch (final IOException e) {
                        if (callback != null) {
                            CallbackDispatcher.post(new Runnable() {
                                @Override
                                public void run() {
                                    // A failure while reading a successful response's body carries
                                    // that response's status code, e.g. 200, not -1.
                                    callback.onError(response.code(), e);
                                }
                            });
                        }
                    }
                }
            }
        });
        return call;
    }
}
