package com.tradplus.ads;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;

import java.io.UnsupportedEncodingException;

public abstract class JsonRequest<T> extends Request<T> {

    /**
     * Always the same UTF-8 JSON content type, returned by m and, through m, by x.
     */
    private static final String contentType = String.format("application/json; charset=%s", "utf-8");
    private Response.Listener<T> listener;
    private final String requestBody;

    public JsonRequest(int method, String url, String requestBody, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.requestBody = requestBody;
    }

    @Override
    protected void I() {
        // The listener is cleared after the superclass step, so any later deliverResponse call
        // skips it.
        super.I();
        this.listener = null;
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    public byte[] l() {
        try {
            // A null body gives null, and an encoding failure is logged and also gives null; u
            // returns the same result.
            return requestBody == null ? null : requestBody.getBytes("utf-8");
        } catch (UnsupportedEncodingException uee) {
            VolleyLog.f("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
            return null;
        }
    }

    @Override
    public String m() {
        return contentType;
    }

    @Override
    public byte[] u() {
        return l();
    }

    @Override
    public String x() {
        return m();
    }
}
