/*
 * Gson adapter that reads any JSON value as a whole number for recipe fields. Numbers and numeric
 * strings become longs, and a fractional number is truncated. Null, booleans, strings that fail to
 * parse and any other token give 0, either after logging or after skipping the value.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import android.util.Log;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class LongTypeAdapter extends TypeAdapter<Object> {

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        try {
            // Each check uses peek, which does not consume, and each branch then reads its value,
            // so the reader is left on the next token.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                Log.e("TypeAdapter", "null is not a number");
                return 0;
            }
            if (in.peek() == JsonToken.BOOLEAN) {
                Log.e("TypeAdapter",in.nextBoolean()  + " is not a number");
                return 0;
            }
            if(in.peek() == JsonToken.STRING){
                // A string such as "42" gives 42, but "4.5" or "abc" makes Long.valueOf throw
                // NumberFormatException, which is logged below, and the result is 0.
                long p = Long.valueOf(in.nextString());
                return p;
            }

            if(in.peek() == JsonToken.NUMBER){
                // Integral values are read exactly; others are read as a double, then
                // truncated: 12.9 becomes 12.
                try {
                    return in.nextLong();
                } catch (NumberFormatException e) {
                    double d = in.nextDouble();
                    // Integers outside the long range also end up here, and the double-to-long
                    // conversion clamps them, so 1e20 becomes Long.MAX_VALUE.
                    return Double.valueOf(d).longValue();
                }
            }
            // Arrays and objects are skipped whole so the surrounding parse can go on, and the
            // result is 0.
            in.skipValue();
        } catch (NumberFormatException e) {
            Log.e("TypeAdapter", e.getMessage(), e);
        } catch (Exception e) {
            Log.e("TypeAdapter", e.getMessage(), e);
        }
        return 0;
    }
}
