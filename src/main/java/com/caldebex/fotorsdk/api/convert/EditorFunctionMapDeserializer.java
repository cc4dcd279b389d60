/*
 * Gson deserializer that turns a JSON object into a TreeMap from key to EditorFunction, so entries
 * come out sorted by key. Each object value is decoded through the Gson context. A value that is
 * not an object is kept under its key as null, and a value whose decoding throws is left out
 * entirely. GsonConverterFactory.createDefault registers it for TreeMap<String, EditorFunction>.
 */
package com.caldebex.fotorsdk.api.convert;

import com.caldebex.fotorsdk.api.pojo.EditorFunction;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

public final class EditorFunctionMapDeserializer implements JsonDeserializer<TreeMap<String, EditorFunction>> {

    @Override
    public TreeMap<String, EditorFunction> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
        Intrinsics.checkNotNullParameter(context, "context");
        TreeMap<String, EditorFunction> map = new TreeMap<>();
        // getAsJsonObject throws when the root is not an object, and nothing here catches that, so
        // the whole parse fails.
        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
            Intrinsics.checkNotNull(entry);
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            try {
                if (value.isJsonObject()) { // 确保元素是一个JsonObject
                    EditorFunction editorFunction = context.deserialize(value, EditorFunction.class);
                    Intrinsics.checkNotNull(key);
                    map.put(key, editorFunction);
                } else {
                    Intrinsics.checkNotNull(key);
                    // Null, primitive and array values keep their key but map to null, so lookups
                    // need a null check.
                    map.put(key, null);
                    System.out.println("Skipping non-JsonObject element for key: " + key);
                }
            } catch (Exception e) {
                System.out.println("Error deserializing element for key: " + key + ", skipping. Error: " + e.getMessage());
            }
        }
        return map;
    }
}
