/*
 * deserialize accepts only a JSON object, then readObject and read call each other recursively to
 * turn each element into a Java value; insertion-ordered maps keep keys in the JSON's order.
 */
package com.tradplus.ads;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a JSON object into a Map<String, Object> (the design page's analytics params) keeping whole
 * numbers whole: Integer when they fit, else Long, and Double only for fractions — Gson's default
 * turns every number into a Double. Nested objects become maps and arrays lists.
 */
public class NumberPreservingMapDeserializer implements JsonDeserializer<Map<String, Object>> {

    @Override
    public Map<String, Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // A JSON array, primitive or null at the top level yields null instead of an error.
        if (json == null || !json.isJsonObject()) {
            return null;
        }
        return readObject(json.getAsJsonObject());
    }

    private Map<String, Object> readObject(JsonObject object) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            map.put(entry.getKey(), read(entry.getValue()));
        }
        return map;
    }

    private Object read(JsonElement element) {
        // A JSON null becomes a null map value or list entry, and its key is still kept.
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            return readObject(element.getAsJsonObject());
        }
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            List<Object> list = new ArrayList<>(array.size());
            for (JsonElement item : array) {
                list.add(read(item));
            }
            return list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            BigDecimal number = primitive.getAsBigDecimal();
            // Stripping trailing zeros judges wholeness by value, not by how the number was
            // written: 5.0 has scale 0 after stripping and becomes Integer 5, while 1E3 has scale
            // -3 and becomes 1000.
            if (number.stripTrailingZeros().scale() <= 0) {
                long value = number.longValue();
                // 3000000000 exceeds Integer.MAX_VALUE, so it is returned as Long 3000000000.
                if (value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE) {
                    return (int) value;
                }
                return value;
            }
            // 2.50 strips to 2.5 with scale 1, so it lands here and comes back as Double.
            return number.doubleValue();
        }
        // The only primitive left at this point is a JSON string, which is returned as its text.
        return primitive.getAsString();
    }
}
