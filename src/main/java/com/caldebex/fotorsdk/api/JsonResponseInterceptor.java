/*
 * Normalises JSON replies and network failures for OkHttp. intercept passes each request down the
 * chain. An IOException becomes a synthetic HTTP 404 whose body is {"code":"999"}, so callers see
 * a code instead of an exception. Other responses go through processResponse. For text-like bodies
 * it re-reads the JSON and, on HTTP 200 with a login-expired code, adds the request URL under
 * httpUrl.
 */
package com.caldebex.fotorsdk.api;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponseInterceptor implements Interceptor {

	private String logTag;
	
	private boolean debugEnabled;
	
	public JsonResponseInterceptor(String domain, boolean debugEnabled) {
		this.logTag = "HTTP#network" + domain;
		this.debugEnabled = debugEnabled;
	}
	
	private boolean isTextType(MediaType mediaType) {
		if ((mediaType.type() != null && mediaType.type().equals("text"))
				|| (mediaType.subtype() != null && (mediaType.subtype().equals("json")
		        || mediaType.subtype().equals("xml")
		        || mediaType.subtype().equals("html")
		        || mediaType.subtype().equals("webviewhtml")
		        || mediaType.subtype().equals("x-www-form-urlencoded")))) {
			return true;
		}
		return false;
	}
	
	private Response processResponse(Response response) {
		try {
			if (debugEnabled) {
				Log.d(logTag, "********code检测开始********");
			}
			Response copyResponse = response.newBuilder().build();
			if (debugEnabled) {
				Log.d(logTag, "url : " + copyResponse.request().url());
			}
            if (debugEnabled) {
                Log.d(logTag, "code : " + copyResponse.code());
            }

			ResponseBody originBody = copyResponse.body();
			MediaType mediaType = originBody.contentType();
			if (mediaType != null && isTextType(mediaType)) {
                if (!TextUtils.isEmpty(copyResponse.message()) && debugEnabled) {
                    Log.d(logTag, "message : " +copyResponse.message() );
                }
				// string() consumes the one-shot body, so each return after this rebuilds the
				// body; the JSON-failure branch rebuilds it with the same text.
				String data = originBody.string();
				JSONObject dataContainer;
				try {
					dataContainer = new JSONObject(data);
				} catch (JSONException e) {
					return response.newBuilder().body(ResponseBody.create(mediaType, data)).build();
				}

				// A reply without a code is treated as "-1", which matches no login-expired check.
				String code = dataContainer.optString("code", "-1");
                //http code 为200 且未登录的code时,在data添加一个标示
                if(response.code() == 200 && ResponseCodes.isLoginExpired(code)) {
                    dataContainer.put("httpUrl", copyResponse.request().url().toString());
                }

				ResponseBody newBody  = ResponseBody.create(mediaType, dataContainer.toString());
				return response.newBuilder().body(newBody).build();
			}
			if (debugEnabled) {
				Log.d(logTag, "********code检测结束********");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();
        try {
            Response response = chain.proceed(request);
            return processResponse(response);
        } catch(IOException ex) {
            Response response = new Response.Builder()
                    .request(request)
                    .message("")
                    .protocol(Protocol.HTTP_1_1)
                    .code(404)
                    .body(ResponseBody.create("{\"code\":\"999\"}", MediaType.parse("text/plain")))
                    .build();
            return response;
        }
	}
}
