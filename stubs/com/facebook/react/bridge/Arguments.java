// Stand-in for the React Native host (react-android runs JS only through Android-ABI native code, not on the host JVM): makes maps to hand to JS.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

public class Arguments {
    public static WritableMap createMap() {
        return new HashWritableMap();
    }

    private static final class HashWritableMap implements WritableMap {
        private final Map<String, Object> values = new HashMap<>();

        @Override
        public String getString(String name) {
            Object value = values.get(name);
            return value == null ? null : value.toString();
        }

        @Override
        public void putString(String key, String value) {
            values.put(key, value);
        }

        @Override
        public void putInt(String key, int value) {
            values.put(key, value);
        }

        @Override
        public String toString() {
            return values.toString();
        }
    }
}
