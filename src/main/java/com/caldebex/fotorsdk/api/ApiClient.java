/*
 * Sends Volley requests for the SDK and routes each result to a ResponseCallback. Most request
 * methods first pass their params through RequestParams.addCommonParams and their headers through
 * addAuthHeaders. They then build a GsonRequest that parses the body into the given class and
 * queue it on VolleyQueue. GET variants put params in the URL via buildUrl, while POST, PUT and
 * DELETE hand them to the request. Parsed results go through deliverResult and Volley errors
 * through notifyError, so callers see onSuccessed or onFailure from one place.
 */
package com.caldebex.fotorsdk.api;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.caldebex.fotorsdk.FotorSdkHost;
import com.caldebex.fotorsdk.net.volley.GsonRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

@SuppressWarnings("rawtypes")
public class ApiClient {
    /**
     * Receives either the parsed response or a failure code: onFailure gets "1000" for network
     * errors and the server's own code for a rejected BaseModel response.
     */
    public interface ResponseCallback<T> {
        void onSuccessed(T resp);

        void onFailure(String code);
    }

    /**
     * Shared path for POST, PUT and DELETE, where params go in the request body and not the URL.
     * The application context must implement FotorSdkHost, or the casts throw ClassCastException
     * before anything is queued. Returns the queued request so callers can cancel it.
     */
    private static <T> Request<T> doRequest(int method, Context context, String url, Map<String, String> headers, Map<String, String> params, final ResponseCallback<T> callback, Class<T> clazz) {
        params = RequestParams.addCommonParams(params, (FotorSdkHost) context.getApplicationContext());
        headers = RequestParams.addAuthHeaders(headers, (FotorSdkHost) context.getApplicationContext());

        GsonRequest<T> request = new GsonRequest<T>(
                method, url, headers, params, clazz,
                new Response.Listener<T>() {
                    @Override
                    public void onResponse(T t) {
                        deliverResult(callback, t);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        notifyError(callback, error);
                    }
                });

        VolleyQueue.getInstance(context).add(request);
        // headers and params may carry access or refresh tokens, so only the url is logged
        Log.d("NetWork---->request", "genRequest() called with: " + "url = [" + url + "],");
        return request;
    }

    protected static <T> Request<T> requestGet(Context context, String url, final ResponseCallback<T> callback, Class<T> clazz) {
        return requestWithHeaders(context, url, null, callback, clazz);
    }

    /**
     * The caller's token becomes the Authorization header, but doRequest's addAuthHeaders
     * overwrites that key whenever Session holds a non-empty access token, so this token is sent
     * only when there is no session token.
     */
    protected static <T> Request<T> requestWithAuthToken(Context context, String url, String token, Map<String, String> params, ResponseCallback<T> callback, Class<T> clazz) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", RequestParams.buildBearerToken(token));
        return requestPost(context, url, headers, params, callback, clazz);
    }

    protected static <T> Request<T> requestWithHeaders(Context context, String url, Map<String, String> headers, final ResponseCallback<T> callback, Class<T> clazz) {
        return requestWithAppHeaders(context, url, null, headers, callback, clazz);
    }

    protected static <T> Request<T> requestDelete(Context context, String url, Map<String, String> dHeaders, Map<String, String> params, final ResponseCallback<T> callback, Class<T> clazz) {
        logUrl(url);
        return doRequest(com.android.volley.Request.Method.DELETE, context, url, dHeaders, params, callback, clazz);
    }

    /**
     * With needHeaders false, params and hrds are used as given and no common params or auth
     * headers are added. Params always end up in the query string, and the request carries no body
     * params.
     */
    protected static <T> Request<T> requestGetWithOptions(Context context, String url, Map<String, String> hrds, Map<String, String> params, final ResponseCallback<T> callback, Class<T> clazz, boolean needHeaders) {
        if (needHeaders) {
            params = RequestParams.addCommonParams(params, (FotorSdkHost) context.getApplicationContext());
            hrds = RequestParams.addAuthHeaders(hrds, (FotorSdkHost) context.getApplicationContext());
        }
        String realUrl = buildUrl(url, params);
        GsonRequest<T> request = new GsonRequest<T>(
                Request.Method.GET, realUrl, hrds, null, clazz, new Response.Listener<T>() {
            @Override
            public void onResponse(T t) {
                deliverResult(callback, t);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                notifyError(callback, error);
            }
        });
        VolleyQueue.getInstance(context).add(request);
        logUrl(realUrl);
        return request;
    }

    /**
     * Unlike doRequest, this passes the parsed object straight to the raw Volley listeners, so
     * deliverResult's code and status checks are skipped and the caller must judge success itself.
     */
    protected static <T> Request<T> requestPostAsync(Context context, String url, Map<String, String> headers, Map<String, String> params, Class<T> clazz, Response.Listener<T> successListener, Response.ErrorListener errorListener) {
        params = RequestParams.addCommonParams(params, (FotorSdkHost) context.getApplicationContext());
        headers = RequestParams.addAuthHeaders(headers, (FotorSdkHost) context.getApplicationContext());


        GsonRequest<T> request = new GsonRequest<T>(Request.Method.POST, url, headers, params, clazz, successListener, errorListener);
        VolleyQueue.getInstance(context).add(request);
        logUrl(url);
        return request;
    }

    /**
     * Puts the common params in the query string but adds no auth headers, and returns the body as
     * an unparsed String.
     */
    protected static StringRequest requestStringGet(Context context, String url, Map<String, String> params,
                                                    Response.Listener<String> successListener, Response.ErrorListener errorListener) {
        params = RequestParams.addCommonParams(params, (FotorSdkHost) context.getApplicationContext());
        String realUrl = buildUrl(url, params);
        StringRequest req = new StringRequest
                (Request.Method.GET,
                        realUrl,
                        successListener,
                        errorListener);
        VolleyQueue.getInstance(context).add(req);
        logUrl(realUrl);
        return req;
    }

    protected static StringRequest requestStringPost(Context context, String url, Map<String, String> headers,
                                                     final Map<String, String> params, Response.Listener<String> successListener, Response.ErrorListener errorListener) {
        // Both maps are built once here and captured by the anonymous request, whose getParams and
        // getHeaders Volley calls when it sends; realParams becomes the form-encoded POST body.
        final Map<String, String> realParams = RequestParams.addCommonParams(params, (FotorSdkHost) context.getApplicationContext());
        final Map<String, String> realHeaders = RequestParams.addAuthHeaders(headers, (FotorSdkHost) context.getApplicationContext());
        StringRequest req = new StringRequest
                (Request.Method.POST,
                        url, successListener,
                        errorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return realParams;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                if (realHeaders == null) {
                    return super.getHeaders();
                }

                return realHeaders;
            }

        };

        VolleyQueue.getInstance(context).add(req);
        logUrl(url);
        return req;
    }

    /**
     * 同步请求
     */
    protected static <T> T requestSync(Context context, String url, Map<String, String> headers, Map<String, String> params, Class<T> clazz) throws InterruptedException, ExecutionException {
        params = RequestParams.addCommonParams(params, (FotorSdkHost) context.getApplicationContext());
        headers = RequestParams.addAuthHeaders(headers, (FotorSdkHost) context.getApplicationContext());
        RequestFuture<T> future = RequestFuture.newFuture();
        GsonRequest<T> request = new GsonRequest<T>(Request.Method.POST, url, headers, params, clazz, future, future);
        VolleyQueue.getInstance(context).add(request);
        logUrl(url);
        return future.get();
    }

    public static String buildUrl(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (params != null && params.size() > 0) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                builder.appendQueryParameter(key, params.get(key));
            }
            url = builder.build().toString();
        }
        return url;
    }

    /**
     * Every Volley error maps to the fixed code "1000". The real cause reaches only a
     * FotorCallback, as the error's message in onError, and that message may be null. A null
     * callback makes this a no-op.
     */
    protected static <T> void notifyError(ResponseCallback<T> callback, VolleyError error) {
        if (callback != null) {
            if (error != null) {
                error.printStackTrace();
            }
            callback.onFailure("1000");
        }
        if (callback != null && callback instanceof FotorCallback) {
            ((FotorCallback) callback).onError("1000", error != null ? error.getMessage() : null);
        }
    }

    /**
     * A null response, or one that is not a BaseModel such as a String, counts as success without
     * any check.
     */
    protected static <T> void deliverResult(ResponseCallback<T> callback, T resp) {
        if (resp == null || !(resp instanceof BaseModel)) {
            if (callback != null) {
                callback.onSuccessed(resp);
            }
            return;
        }
        BaseModel base = (BaseModel) resp;
        String code = base.code;
        // A BaseModel succeeds if its code passes isSuccessCode ("000") or status is true. Otherwise onFailure
        // gets the server code, and a FotorCallback also gets onError.
        boolean ok = ResponseCodes.isSuccessCode(code);
        if (ok || base.status) {
            if (callback != null) {
                callback.onSuccessed(resp);
            }
            return;
        }

        ResponseCodes.isCode555(code);
        if (callback != null) {
            callback.onFailure(code);
        }
        if (callback != null && callback instanceof FotorCallback) {
            ((FotorCallback) callback).onError(code, "server happened error and error code : " + code);
        }

    }


    private static void logUrl(String url) {
    }

    /**
     * Always applies common params and auth headers, and every GET in FotorApiRequests goes
     * through here.
     */
    protected static <T> Request<T> requestWithAppHeaders(Context context, String url, Map<String, String> headers, Map<String, String> params, ResponseCallback<T> callback, Class<T> clazz) {
        return requestGetWithOptions(context, url, headers, params, callback, clazz, true);
    }

    protected static <T> Request<T> requestPost(Context context, String url, Map<String, String> headers, Map<String, String> params, ResponseCallback<T> callback, Class<T> clazz) {
        logUrl(url);
        return doRequest(Request.Method.POST, context, url, headers, params, callback, clazz);
    }

    /**
     * 堵塞请求
     */
    protected static <T> Request<T> requestPostBlocking(Context context, String url, Map<String, String> headers, Map<String, String> params, ResponseCallback<T> callback, Class<T> clazz) {
        params = RequestParams.addCommonParams(params, (FotorSdkHost) context.getApplicationContext());
        headers = RequestParams.addAuthHeaders(headers, (FotorSdkHost) context.getApplicationContext());
        RequestFuture<T> future = RequestFuture.newFuture();
        GsonRequest<T> request = new GsonRequest<T>(Request.Method.POST, url, headers, params, clazz, future, future);
        VolleyQueue.getInstance(context).add(request);
        logUrl(url);
        T t = null;
        try {
            t = future.get();
            deliverResult(callback, t);
        } catch (Exception e) {
            notifyError(callback, null);
        }
        return request;
    }

    protected static <T> Request<T> requestPut(Context context, String url, Map<String, String> headers, Map<String, String> params, ResponseCallback<T> callback, Class<T> clazz) {
        logUrl(url);
        return doRequest(Request.Method.PUT, context, url, headers, params, callback, clazz);
    }
}
