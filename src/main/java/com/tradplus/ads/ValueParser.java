/*
 * Static helpers that read values through Lottie's JsonReader: points in number, array or object
 * form, lists of points, colors and floats. parsePoint peeks at the next token to choose a form,
 * and each point is multiplied by scale. Extra trailing values inside arrays are skipped, so only
 * the leading numbers are used.
 */
package com.tradplus.ads;

import android.graphics.Color;
import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class ValueParser {

    private static final JsonReader.Options KEYS = JsonReader.Options.of("x", "y");


    /**
     * Reads [x, y, ...] including both brackets, skipping any values after the second. Example:
     * [10, 20, 5] with scale 2 gives (20, 40).
     */
    private static PointF parseArrayPoint(JsonReader jsonReader, float scale) throws IOException {
        jsonReader.beginArray();
        float x = (float) jsonReader.nextDouble();
        float y = (float) jsonReader.nextDouble();
        while (jsonReader.peek() != JsonReader.Token.END_ARRAY) {
            jsonReader.skipValue();
        }
        jsonReader.endArray();
        return new PointF(x * scale, y * scale);
    }

    /**
     * Used when the caller has already opened the array: reads two numbers, skips the rest and
     * leaves the closing bracket to the caller.
     */
    private static PointF parseNumberPoint(JsonReader jsonReader, float scale) throws IOException {
        float x = (float) jsonReader.nextDouble();
        float y = (float) jsonReader.nextDouble();
        while (jsonReader.hasNext()) {
            jsonReader.skipValue();
        }
        return new PointF(x * scale, y * scale);
    }

    /**
     * Each coordinate goes through parseFloat, so it may be a number or an array, and a missing
     * key leaves 0. Example: {"x": 3} with scale 2 gives (6, 0).
     */
    private static PointF parseObjectPoint(JsonReader jsonReader, float scale) throws IOException {
        jsonReader.beginObject();
        float x = 0f;
        float y = 0f;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(KEYS)) {
                case 0:
                    x = parseFloat(jsonReader);
                    break;
                case 1:
                    y = parseFloat(jsonReader);
                    break;
                default:
                    // Unknown names are skipped together with their values.
                    jsonReader.skipName();
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return new PointF(x * scale, y * scale);
    }

    /**
     * Components are fractions in 0..1 scaled to 0..255 and truncated; alpha is always 255 and any
     * further values are skipped. Example: [1, 0.5, 0] gives r 255, g 127, b 0.
     */
    static int parseColor(JsonReader jsonReader) throws IOException {
        jsonReader.beginArray();
        int r = (int) (jsonReader.nextDouble() * 255);
        int g = (int) (jsonReader.nextDouble() * 255);
        int b = (int) (jsonReader.nextDouble() * 255);
        while (jsonReader.hasNext()) {
            jsonReader.skipValue();
        }
        jsonReader.endArray();
        return Color.argb(255, r, g, b);
    }

    static PointF parsePoint(JsonReader jsonReader, float scale) throws IOException {
        switch (jsonReader.peek()) {
            case NUMBER:
                return parseNumberPoint(jsonReader, scale);
            case BEGIN_ARRAY:
                return parseArrayPoint(jsonReader, scale);
            case BEGIN_OBJECT:
                return parseObjectPoint(jsonReader, scale);
            default:
                // Strings, booleans, nulls and any other token are rejected.
                throw new IllegalArgumentException("Unknown point starts with " + jsonReader.peek());
        }
    }

    /**
     * Expects an array of arrays such as [[1, 2], [3, 4]]; each inner array is opened here, so
     * parsePoint sees a NUMBER and takes the number form, giving (1, 2) and (3, 4) at scale 1. The
     * loop stops at the first element that isn't an array, and endArray expects that to be the
     * closing bracket.
     */
    static List<PointF> parsePoints(JsonReader jsonReader, float scale) throws IOException {
        List<PointF> points = new ArrayList<>();

        jsonReader.beginArray();
        while (jsonReader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            jsonReader.beginArray();
            points.add(parsePoint(jsonReader, scale));
            jsonReader.endArray();
        }
        jsonReader.endArray();

        return points;
    }

    /**
     * Accepts a bare number, or an array whose first number is taken; for example [0.7, 1] gives
     * 0.7. Other tokens throw.
     */
    static float parseFloat(JsonReader jsonReader) throws IOException {
        JsonReader.Token token = jsonReader.peek();
        switch (token) {
            case NUMBER:
                return (float) jsonReader.nextDouble();
            case BEGIN_ARRAY:
                jsonReader.beginArray();
                float val = (float) jsonReader.nextDouble();
                while (jsonReader.hasNext()) {
                    jsonReader.skipValue();
                }
                jsonReader.endArray();
                return val;
            default:
                throw new IllegalArgumentException("Unknown value for token of type " + token);
        }
    }
}
