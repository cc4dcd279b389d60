/*
 * Request body that wraps another OkHttp body and reports upload progress to a ProgressListener.
 * writeTo resets the counters, wraps the sink in a counting ForwardingSink, lets the wrapped body
 * write through it, then flushes. Length and content type come straight from the wrapped body. The
 * static accessors let the anonymous sink read and update the counters.
 */
package com.caldebex.fotorsdk.editor.feature.aichanger;

import com.blankj.utilcode.util.LogUtils;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProgressRequestBody extends RequestBody {

    private RequestBody body;
    private long bytesWritten;
    private ProgressListener listener;
    private long totalBytes;

    public ProgressRequestBody(RequestBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    static long getBytesWritten(ProgressRequestBody progressRequestBody) {
        return progressRequestBody.bytesWritten;
    }

    static ProgressListener getListener(ProgressRequestBody progressRequestBody) {
        return progressRequestBody.listener;
    }

    static long getTotalBytes(ProgressRequestBody progressRequestBody) {
        return progressRequestBody.totalBytes;
    }

    static void setBytesWritten(ProgressRequestBody progressRequestBody, long bytes) {
        progressRequestBody.bytesWritten = bytes;
    }

    @Override
    public long contentLength() throws IOException {
        return this.body.contentLength();
    }

    @Override
    public MediaType contentType() {
        LogUtils.d("mRequestBody.contentType = " + this.body.contentType());
        return this.body.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The counters are reset on every writeTo, so a repeated write starts counting from zero.
        this.totalBytes = contentLength();
        this.bytesWritten = 0;
        // Count written bytes and report progress while the wrapped body is written
        sink = Okio.buffer(new ForwardingSink(sink) {
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                ProgressRequestBody.setBytesWritten(ProgressRequestBody.this, ProgressRequestBody.getBytesWritten(ProgressRequestBody.this) + byteCount);
                // Reports only while the running count stays below the total: for a 1000-byte body
                // written as 600 then 400, progress fires once with (1000, 600) and the chunk
                // reaching 1000 gives no call. With an unknown length of -1 the count is never
                // below the total, so no progress is reported.
                if (!(ProgressRequestBody.getListener(ProgressRequestBody.this) == null || ProgressRequestBody.getBytesWritten(ProgressRequestBody.this) >= ProgressRequestBody.getTotalBytes(ProgressRequestBody.this))) {
                    ProgressRequestBody.getListener(ProgressRequestBody.this).onProgress(ProgressRequestBody.getTotalBytes(ProgressRequestBody.this), ProgressRequestBody.getBytesWritten(ProgressRequestBody.this));
                }
                super.write(source, byteCount);
            }
        });
        this.body.writeTo(sink);
        sink.flush();
    }
}
