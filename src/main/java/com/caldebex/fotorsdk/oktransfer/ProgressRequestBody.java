/*
 * Request body that streams a file in chunks of at most 2048 bytes and reports the running byte
 * count, with the file length, after each chunk. Both the length and the progress total read the
 * file size at the moment they are asked.
 */
package com.caldebex.fotorsdk.oktransfer;

import com.caldebex.fotorsdk.editor.feature.aichanger.ProgressListener;

import okio.BufferedSink;
import okio.Source;
import okio.Okio;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

/**
 * Describe：文件上传请求体
 */
class ProgressRequestBody extends RequestBody {
    private final File file;
    private final ProgressListener progressListener;
    private final MediaType mediaType;

    public ProgressRequestBody(File file, String contentType, ProgressListener progressListener) {
        this.file = file;
        this.progressListener = progressListener;
        // MediaType.parse returns null for an unparsable string, which leaves the body without a
        // content type.
        this.mediaType = MediaType.parse(contentType);
    }

    private void notifyProgress(long writeSize) {
        try {
            // progressListener must be non-null; contentLength is read from the file again for
            // every chunk.
            progressListener.onProgress(writeSize, contentLength());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public long contentLength() throws IOException {
        return file.length();
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {

        Source source = null;
        try {
            source = Okio.source(file);
            // writeSize starts at zero on each writeTo call, so if the body is written again,
            // progress restarts from 0.
            long writeSize = 0;
            long len;

            while ((len = source.read(sink.buffer(), 2048)) != -1) {
                writeSize += len;
                // Each chunk is flushed before progress is reported, so the count tracks bytes
                // passed on rather than bytes buffered.
                sink.flush();
                notifyProgress(writeSize);
            }
        } finally {
            Util.closeQuietly(source);
        }
    }
}
