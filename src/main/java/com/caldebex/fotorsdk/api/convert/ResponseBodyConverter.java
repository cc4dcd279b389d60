/*
 * Turns a raw response body into the declared type, after first reading it as text and checking
 * the envelope's code field. A body that is not a JSON object becomes an IOException. Any code
 * that ResponseCodes does not accept as success becomes an ApiException carrying code, msg and
 * data, with httpUrl added for login-expired codes. Only bodies that pass this check are decoded
 * by the TypeAdapter, and the whole document must be consumed. The response body is closed on
 * every path.
 */
package com.caldebex.fotorsdk.api.convert;

import android.util.Log;

import com.caldebex.fotorsdk.api.ApiException;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.utils.EnvironmentSwitch;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import retrofit2.Converter;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    ResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody responseBody) throws IOException {
        JsonReader jsonReader = null;
        InputStream inputStream = null;
        try {
            // The body can be read only once, so the text is kept and reused for both the envelope
            // check and the adapter.
            String jsonString = responseBody.string();
            if (EnvironmentSwitch.isDebug()) {
                Log.d("CustomGsonResponse", "convert: " + jsonString);
            }
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(jsonString);
            } catch (JSONException e) {
                Log.e(getClass().getSimpleName(), "convert: ", e);
                throw new IOException("Response body is not a JSON object", e);
            }
            // A missing code defaults to -1, which then goes through the same success check as a
            // real code.
            String code = jsonObject.optString("code", "-1");

            if (!ResponseCodes.isSuccessCode(code)) {
                String msg = jsonObject.optString("msg");
                // optString gives an empty string for a missing data field and the JSON text for a
                // nested object or array.
                String data = jsonObject.optString("data");
                ApiException e = new ApiException(code, msg, data);
                if (ResponseCodes.isLoginExpired(code)) {
                    e.setHttpUrl(jsonObject.optString("httpUrl"));
                }
                throw e;
            }
            MediaType mediaType = responseBody.contentType();
            // The kept text is encoded and decoded with the same charset, either the declared one
            // or UTF-8 when the body has no content type or charset.
            Charset charset = mediaType != null ? mediaType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
            inputStream = new ByteArrayInputStream(jsonString.getBytes(charset));
            jsonReader = gson.newJsonReader(new InputStreamReader(inputStream, charset));
            T result = adapter.read(jsonReader);
            // Content after the first JSON value, such as a second object, makes conversion fail
            // instead of being ignored.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // Close errors are swallowed so they cannot replace an ApiException or parse error
            // already being thrown.
            try {
                if (jsonReader != null) {
                    jsonReader.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception ignored) {
            }
            try {
                responseBody.close();
            } catch (Exception ignored) {
            }
        }
    }
}
