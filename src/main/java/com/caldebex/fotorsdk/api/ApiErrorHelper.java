package com.caldebex.fotorsdk.api;

/**
 * Error codes of the picture market's release calls.
 */
public class ApiErrorHelper {

    // A release that was withdrawn or never existed.
    public static boolean isReleaseInvalid(String code) {
        return ResponseCodes.isCode704(code);
    }
}
