/*
 * Volley request that signs its parameters, logs traffic, and turns a response body into an object
 * of a given class with Gson. The constructor fills in missing headers and params and adds a
 * timestamp header. It also adds a signature computed from the session access token, the params
 * and that timestamp, and sets a single-attempt retry policy. parseNetworkResponse decodes the
 * body and hands the parsed object to Volley, which later passes it to deliverResponse and the
 * listener.
 */
package com.caldebex.fotorsdk.net.volley;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.apm.insight.j.QoC.vPxHxibBvJdYj;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiParams;
import com.google.android.gms.dynamite.descriptors.com.google.android.gms.measurement.dynamite.Av.RuRwTtSDaGigJ;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.DefaultRetryPolicy;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class GsonRequest<T> extends Request<T> {

    protected final Gson gson = new Gson();
    protected Class<T> responseClass;
    protected Map<String, String> headers;
    protected Map<String, String> params;
    protected Response.Listener<T> listener;

    public GsonRequest(int method, String url, Map<String, String> params
            , Class<T> responseClass, Response.Listener<T> listener
            , Response.ErrorListener errorListener) {
        // Delegates with null headers, which the main constructor replaces with a fresh map.
        this(method, url, null, params, responseClass, listener, errorListener);
    }

    public GsonRequest(int method, String url, Map<String, String> headers, Map<String, String> params
            , Class<T> responseClass, Response.Listener<T> listener
            , Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        // Null params become an empty map, so signing can iterate them.
        if (null == params) {
            params = new HashMap<String, String>();
        }
        this.params = params;
        this.responseClass = responseClass;
        // A caller-supplied headers map is the same object stored here, so the timestamp and
        // signature headers below are added to the caller's map.
        this.headers = headers;
        this.listener = listener;

        if (headers == null) {
            this.headers = new HashMap<String, String>();
        }
        // The timestamp is taken once at construction, so it and the signature stay fixed for this
        // request object.
        String timestamp = String.valueOf(System.currentTimeMillis());
        // Signs params after the null check, so a null params argument is signed as an empty map.
        String signature = ApiParams.signParams(Session.tryToGetAccessToken(), params, timestamp);
        this.headers.put(RuRwTtSDaGigJ.mQYMPuUXXvvt, timestamp);
        this.headers.put("signature", signature);

        // URL logging is skipped for addresses containing msg/pubmsg or the string held by the
        // imported constant.
        if (!this.getUrl().contains("msg/pubmsg") && !this.getUrl().contains(vPxHxibBvJdYj.MLrSxjoP)) {
            Log.d("NetworkRequest", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            Log.d("NetworkRequest", "url:" + this.getUrl());
            Log.d("NetworkRequest", "<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");

        }
        int DEFAULT_TIMEOUT_MS = 30000;
        // 30000 ms timeout, 0 retries and backoff multiplier 1, so a timed-out request fails after
        // one attempt.
        this.setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, 0, 1f));
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The body is always decoded as UTF-8; the charset parsed from the headers is only
            // logged.
            String json = new String(
                    response.data, StandardCharsets.UTF_8);
            if (!this.getUrl().contains("msg/pubmsg") && !this.getUrl().contains("ontestAndInspire/redPoint")) {
                Log.d("NetworkResponse", "-------------------------------------------------------------");
                Log.d("NetworkResponse", "url:" + this.getUrl());
                Log.d("NetworkResponse", "charset:" + HttpHeaderParser.parseCharset(response.headers));
                // Bodies are logged in slices of at most 1024 characters; e.g. 2500 characters
                // give slices 0–1024, 1024–2048 and 2048–2500.
                if(json.length() > 1024) {
                    for (int i = 0; i < json.length(); i += 1024)
                        Log.d("NetworkResponse", "NetworkResponse:" + json.substring(i, Math.min(i + 1024, json.length())));
                } else {
                    Log.d("NetworkResponse", "NetworkResponse:" + json);
                }
                Log.d("NetworkResponse", "-------------------------------------------------------------");
            }
            return Response.success(
                    gson.fromJson(json, responseClass),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (JsonSyntaxException | NullPointerException e) {
            // Malformed JSON, or a null body that makes the String constructor throw, becomes a
            // ParseError delivered to the error listener.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // With no listener the parsed result is dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The constructor always sets headers, so the fallback applies only if a subclass sets the
        // field to null.
        return headers == null ? super.getHeaders() : headers;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // The constructor replaces null params with an empty map, so this normally returns that
        // map.
        return params == null ? super.getParams() : params;
    }
}
