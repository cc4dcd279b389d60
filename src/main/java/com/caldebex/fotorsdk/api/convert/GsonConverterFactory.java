/*
 * Retrofit converter factory that sends both request and response bodies through one Gson
 * instance. For each declared type it looks up a TypeAdapter and wraps it in RequestBodyConverter
 * or ResponseBodyConverter. createDefault registers EditorFunctionMapDeserializer for
 * TreeMap<String, EditorFunction>, so only that exact map type uses the per-key tolerant parsing.
 */
package com.caldebex.fotorsdk.api.convert;

import com.caldebex.fotorsdk.api.pojo.EditorFunction;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.TreeMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class GsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }


    public static GsonConverterFactory create2(Gson gson) {
        // Fails while the factory is being built rather than on the first request.
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverterFactory(gson);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new RequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new ResponseBodyConverter<>(gson, adapter);
    }

    public static GsonConverterFactory createDefault() {
        // The anonymous TypeToken subclass keeps the full generic type, so the adapter matches
        // TreeMap<String, EditorFunction> and not a raw TreeMap.
        Type entryType = new TypeToken<TreeMap<String, EditorFunction>>() {
        }.getType();
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(entryType, new EditorFunctionMapDeserializer())
                .create();
        gson.serializeNulls();
        return create2(gson);
    }
}
