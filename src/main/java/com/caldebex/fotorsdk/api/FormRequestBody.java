/*
 * Streams one request body made of a caller-supplied body, a single '&' byte, then the given map
 * encoded as form fields, so extra fields can follow an already encoded payload. The length and
 * the write order follow that same three-part layout. The media type is the prefix's, or the form
 * type when the prefix reports none.
 */
package com.caldebex.fotorsdk.api;

import okio.BufferedSink;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FormRequestBody extends RequestBody {
    private static final Byte AMPERSAND = '&';
    private RequestBody prefixBody;
    private FormBody formBody;

    public FormRequestBody(RequestBody prefixBody, Map<String, String> params) {
        this.prefixBody = prefixBody;
        this.formBody = buildFormBody(params);
    }

    private FormBody buildFormBody(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    @Override
    public long contentLength() throws IOException {
        // The added 1 is the '&' byte that writeTo puts between the two parts, so the declared
        // length matches the bytes written.
        return prefixBody.contentLength() + formBody.contentLength() + 1;
    }

    @Override
    public MediaType contentType() {
        if (prefixBody.contentType() == null) {
            return formBody.contentType();
        } else {
            return prefixBody.contentType();
        }
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        prefixBody.writeTo(sink);
        sink.writeByte(AMPERSAND);
        formBody.writeTo(sink);
    }
}
