/*
 * Builds Volley requests for the API, adds them to the shared RequestQueueManager queue and routes
 * results to ResponseCallback. Most entry points first pass params through
 * ApiParams.addCommonParams and headers through ApiParams.addAuthHeader. They cast the application
 * context to xa2 for this, so that context must be an xa2 or the cast throws ClassCastException.
 * GET requests put params in the query string via buildUrl; POST, PUT, PATCH and DELETE go through
 * genRequest2, which hands params to GsonRequest. Parsed replies go to notifySuccess, which turns
 * a BaseModel's code into success or failure. Transport errors go to notifyFailure, which always
 * reports code "1000".
 */
package com.caldebex.fotorsdk.api;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.caldebex.fotorsdk.net.volley.GsonRequest;
import com.caldebex.fotorsdk.paid.GsonProvider;
import com.google.gson.Gson;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.tradplus.ads.AnalyticsHub;
import com.tradplus.ads.xa2;
import com.android.volley.toolbox.RequestFuture;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public class ApiRequests {
	
	/**
	 * The URL is logged before genRequest2 adds anything, so the log shows only the caller's URL.
	 */
	protected static <T> Request<T> deleteRequest(Context context, String url, Map<String, String> headerParams, Map<String, String> params, ResponseCallback<T> response1, Class<T> response2) {
        logUrl(url);
        return genRequest2(Request.Method.DELETE, context, url, headerParams, params, response1, response2);
    }

    public static String buildUrl(String url, Map<String, String> params) {
		String localUrl = url;
		Uri.Builder builder = Uri.parse(url).buildUpon();
		if (params != null && params.size() > 0) {
			for (String key : params.keySet()) {
				builder.appendQueryParameter(key, params.get(key));
			}
			localUrl = builder.build().toString();
		}
		return localUrl;
	}

    private static <T> void logUrl(String url){
        Log.d("FOApiCenter", "REQUEST URL:"+url);
    }

    /**
     * Shared by POST, PUT, PATCH and DELETE. The request is already in the queue when it is
     * returned to the caller.
     */
    private static <T> Request<T> genRequest2(int type, Context context, String url, Map<String, String> headers, Map<String, String> params, final ResponseCallback<T> callback, final Class<T> responseClass){
        params = ApiParams.addCommonParams(params, (xa2) context.getApplicationContext());
        headers = ApiParams.addAuthHeader(headers, (xa2) context.getApplicationContext());
        GsonRequest<T> request = new GsonRequest<T>(type, url, headers, params, responseClass, new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                // The caller's URL is passed on so notifySuccess can include it in the
                // login-expired report.
                notifySuccess(callback,response, url);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                notifyFailure(callback, error);
            }
        });
        RequestQueueManager.getInstance(context).addToQueue(request);
        Log.d("NetWork---->request", "genRequest() called with: " +
                "url = [" + url + "],");
        return request;
    }

	protected static <T> Request<T> getRequest(Context context, String url, ResponseCallback<T> callback, Class<T> responseClass) {
		return getRequestWithHeaders(context, url, null, callback, responseClass);
	}
	
	/**
	 * The map named params is passed on as query parameters, not as headers. The headers start as
	 * null and get only what addAuthHeader adds.
	 */
	protected static <T> Request<T> getRequestWithHeaders(Context context, String url, Map<String, String> params, ResponseCallback<T> callback, Class<T> responseClass) {
		return getRequestWithParams(context, url, null, params, callback, responseClass);
	}
	
	public static <T> Request<T> getRequestWithParams(Context context, String url, Map<String, String> headers, Map<String, String> params, final ResponseCallback<T> callback, Class<T> responseClass) {
		return executeGet(context, url, headers, params, callback, responseClass, true);
	}

    /**
     * With isSign false, neither common parameters nor the auth header are added, and a null
     * params leaves the URL untouched. The params travel only in the URL; the GsonRequest body map
     * is null.
     */
    protected static <T> Request<T> executeGet(Context context, String url, Map<String, String> headers, Map<String, String> params, final ResponseCallback<T> callback, Class<T> responseClass, boolean isSign) {
        if (isSign) {
            params = ApiParams.addCommonParams(params, (xa2) context.getApplicationContext());
            headers = ApiParams.addAuthHeader(headers, (xa2) context.getApplicationContext());
        }
        final String fuDnUrl = buildUrl(url, params);
        GsonRequest<T> request = new GsonRequest<T>(Request.Method.GET, fuDnUrl, headers, null, responseClass, new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                notifySuccess(callback, response, fuDnUrl);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                notifyFailure(callback, error);
            }
        });
        RequestQueueManager.getInstance(context).addToQueue(request);
        logUrl(fuDnUrl);
        return request;
    }
	
	/**
	 * Adds the common parameters to the query string but no auth header. The raw string goes to
	 * listener with no code check.
	 */
	protected static StringRequest getString(Context context, String url, Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		params = ApiParams.addCommonParams(params, (xa2) context.getApplicationContext());
		String fuDnUrl = buildUrl(url, params);
		StringRequest request = new StringRequest(Request.Method.GET, fuDnUrl, listener, errorListener);
		RequestQueueManager.getInstance(context).addToQueue(request);
        logUrl(fuDnUrl);
		return request;
	}

    /**
     * Every transport failure is reported as "1000", whatever the VolleyError was. An
     * ErrorAwareCallback gets onFailure first (a no-op unless overridden), then
     * onFailureWithMessage with the error's message, or null when error is null, as it is from
     * requestAndNotify.
     */
    protected static <T> void notifyFailure(final ResponseCallback<T> callback, VolleyError error) {
        if (callback != null) {
            if (error != null) {
                error.printStackTrace();
            }
            callback.onFailure("1000");
        }
        if (callback != null && callback instanceof ErrorAwareCallback) {
            ((ErrorAwareCallback<T>) callback).onFailureWithMessage("1000", error != null ? error.getMessage() : null);
        }
    }

    /**
     * A BaseModel succeeds when its code is "000" or its status flag is true; any other code goes
     * to onFailure and, for an ErrorAwareCallback, to onFailureWithMessage. Replies that are not a
     * BaseModel, including null, go to onSuccessed unchecked.
     */
    protected static <T> void notifySuccess(final ResponseCallback<T> callback, T response, final String url) {
        if (response != null  && response instanceof BaseModel ) {
            BaseModel model = (BaseModel) response;
            String code = model.code;
            if (ResponseCodes.isSuccessCode(code) || model.status) {
                if (callback != null) {
                    callback.onSuccessed(response);
                }
                return;
            } else if(ResponseCodes.isCode555(code)) {
            }
            if (callback != null) {
                // Codes "403" and "114" are also reported to AnalyticsHub with the request URL,
                // but only when a callback exists.
                if(ResponseCodes.isLoginExpired(code)) {
                    //current login expired
                    AnalyticsHub.reportLoginExpired("login_expired", url, code);
                }
                callback.onFailure(code);
            }
            if(callback != null && callback instanceof ErrorAwareCallback) {
                // 拦截环节，通知服务器出错，提示实际的错误码。
                ((ErrorAwareCallback<T>)callback).onFailureWithMessage(code, "server happened error and error code : " + code);
            }
            return;
        } else {
            if (callback != null) {
                callback.onSuccessed(response);
            }
        }
    }

    /**
     * onFailure receives the server's code string, or "1000" for a transport failure.
     */
    public static interface ResponseCallback<T> {
        void onSuccessed(T response);
        void onFailure(String errorCode);
    }

    /**
     * post请求,参数和结果都为JSON
     * @param context Context
     * @param url string
     * @param params Map<String, Object>
     * @param response1 ResponseCallback
     * @param response2 Class
     * @return JsonObjectRequest
     */
    protected static <T> JsonObjectRequest postJson(Context context, String url, Map<String, Object> params, final ResponseCallback<T> response1, final Class<T> response2) {
        // Only the auth header is added; the body is params as a JSON object, without the common
        // parameters.
        Map<String,String> headers = new HashMap<>();
        final Map<String,String> finalHeaders = ApiParams.addAuthHeader(headers, (xa2) context.getApplicationContext());
        finalHeaders.put("Accept", "application/json");
        finalHeaders.put("Content-Type", "application/json; charset=UTF-8");
        JSONObject jsonObject = new JSONObject(params);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url,jsonObject,new Response.Listener<JSONObject>(){
            @Override
            public void onResponse(JSONObject response) {
                Gson gson = GsonProvider.getGson();
                // The JSON reply is re-parsed by Gson into response2, so it goes through the same
                // BaseModel code check as the other requests.
                T respon = gson.fromJson(response.toString(),response2);
                notifySuccess(response1,respon, url);
            }

        },new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error){
                notifyFailure(response1, error);
            }

        }){
            // Headers are supplied by overriding getHeaders, which returns the map built above.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError
            {
                return finalHeaders;
            }
        };
        RequestQueueManager.getInstance(context).addToQueue(request);
        logUrl(url);
        return request;
    }

    protected static <T> Request<T> postRequest(Context context, String url, Map<String, String> headers, Map<String, String> params, final ResponseCallback<T> callback, Class<T> responseClass) {
        logUrl(url);
        return genRequest2(Request.Method.POST, context, url, headers, params, callback, responseClass);
    }

    /**
     * Skips notifySuccess: listener gets the parsed object whatever its code, and errors go
     * straight to errorListener.
     */
    protected static <T> Request<T> postWithListeners(Context context, String url, Map<String, String> headers, Map<String, String> params,  Class<T> responseClass, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        params = ApiParams.addCommonParams(params, (xa2) context.getApplicationContext());
        headers = ApiParams.addAuthHeader(headers, (xa2) context.getApplicationContext());
        GsonRequest<T> request = new GsonRequest<T>(Request.Method.POST, url, headers, params,  responseClass, listener, errorListener);
        RequestQueueManager.getInstance(context).addToQueue(request);
        logUrl(url);
        return request;
    }
    
    /**
     * Sends the common parameters as a form body through getParams and the auth headers through
     * getHeaders. The string reply goes to listener unchecked.
     */
    protected static StringRequest postString(Context context, String url, final Map<String, String> headers, Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
    	final Map<String, String> finalParams = ApiParams.addCommonParams(params, (xa2) context.getApplicationContext());
    	final Map<String, String> finalHeaders = ApiParams.addAuthHeader(headers, (xa2) context.getApplicationContext());
    	StringRequest request = new StringRequest(Request.Method.POST, url, listener, errorListener) {
    		@Override
    		protected Map<String, String> getParams() throws AuthFailureError {
    			return finalParams;
    		}

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return finalHeaders == null ? super.getHeaders() : finalHeaders;
            }
    	};
    	RequestQueueManager.getInstance(context).addToQueue(request);
        logUrl(url);
    	return request;
    }

    /**
     * 执行请求，并在当前线程等待结果返回，同时执行设定的回调函数
     */
    protected static <T> Request<T> requestAndNotify(Context context, String url,  Map<String, String> headerParams, Map<String, String> params,final ResponseCallback<T> callback, Class<T> responseClass) {
        // Blocks the calling thread in future.get() with no timeout. Volley delivers to the future
        // on the main thread, so calling this from the main thread never returns. Any exception
        // from get(), including interruption or an error response, reaches the callback as "1000"
        // with a null message.
        final Map<String, String> finalParams = ApiParams.addCommonParams(params, (xa2) context.getApplicationContext());
        final Map<String, String> finalHeaders = ApiParams.addAuthHeader(headerParams, (xa2) context.getApplicationContext());
        RequestFuture<T> future = RequestFuture.newFuture();

        GsonRequest<T> request = new GsonRequest<T>(Request.Method.POST, url, finalHeaders, finalParams, responseClass, future, future);
        RequestQueueManager.getInstance(context).addToQueue(request);

        logUrl(url);

        try {
            notifySuccess(callback, future.get(), url);
        }catch (Exception e) {
            notifyFailure(callback, null);
        }
        return request;
    }

    /**
     * The same blocking POST as requestAndNotify, with the same main-thread rule. It returns the
     * parsed object with no code check and lets InterruptedException or ExecutionException reach
     * the caller.
     */
    protected static <T> T requestBlocking(Context context, String url, Map<String, String> headerParams, Map<String, String> params, Class<T> responseClass) throws InterruptedException, ExecutionException {
        final Map<String, String> finalParams = ApiParams.addCommonParams(params, (xa2) context.getApplicationContext());
        final Map<String, String> finalHeaders = ApiParams.addAuthHeader(headerParams, (xa2) context.getApplicationContext());
        RequestFuture<T> future = RequestFuture.newFuture();
        GsonRequest<T> request = new GsonRequest<T>(Request.Method.POST, url, finalHeaders, finalParams, responseClass, future, future);
        RequestQueueManager.getInstance(context).addToQueue(request);
        logUrl(url);

        T result = future.get();
        return result;
    }

    /**
     * Sends a POST through postRequest. addAuthHeader later replaces this Authorization header
     * whenever the session has its own non-empty token, so token is used only when there is none.
     */
    protected static <T> Request<T> getWithAuth(Context context, String url, String token, Map<String, String> params, final ResponseCallback<T> callback, Class<T> responseClass) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", ApiParams.bearerToken(token));
        return postRequest(context, url, headers, params, callback, responseClass);
    }

    protected static <T> Request<T> putRequest(Context context, String url, Map<String, String> headers, Map<String, String> params, final ResponseCallback<T> callback, Class<T> responseClass) {
        logUrl(url);
        return genRequest2(Request.Method.PUT, context, url, headers, params, callback, responseClass);
    }

    protected static <T> Request<T> patchRequest(Context context, String url, Map<String, String> headers, Map<String, String> params, final ResponseCallback<T> callback, Class<T> responseClass) {
        logUrl(url);
        return genRequest2(Request.Method.PATCH, context, url, headers, params, callback, responseClass);
    }
}
