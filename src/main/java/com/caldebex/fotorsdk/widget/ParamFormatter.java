package com.caldebex.fotorsdk.widget;

/**
 * Formats a value for an event parameter map: a null value becomes an empty string.
 */
public final class ParamFormatter {
    private ParamFormatter() {
    }

    public static String format(String value) {
        return value == null ? "" : value;
    }
}
