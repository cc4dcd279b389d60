/*
 * Checks build fields in a fixed order, then device features, and returns a short label naming the
 * first sign that matches. isEmulator is only a true/false wrapper around that label.
 */
package com.tradplus.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Emulator check: isEmulator() tells whether the device looks like an emulator, findEmulatorSign()
 * names the sign found.
 */
public class EmulatorDetector {

    public static boolean isEmulator(Context context) {
        // An empty label means no check matched, so the result is false.
        return findEmulatorSign(context).length() > 0;
    }

    /** The first emulator sign found in the build fields, or "" when none. */
    public static String findEmulatorSign(Context context) {
        // String.valueOf turns a null field into "null", so none of the string checks below can
        // throw.
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        if (fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")) {
            return "fingerprint";
        }
        String model = String.valueOf(Build.MODEL);
        if (model.contains("google_sdk") || model.contains("Emulator") || model.contains("Android SDK built for")) {
            return "model";
        }
        if (String.valueOf(Build.MANUFACTURER).contains("Genymotion")) {
            return "manufacturer";
        }
        String hardware = String.valueOf(Build.HARDWARE);
        if (hardware.equals("goldfish") || hardware.equals("ranchu")) {
            return "hardware";
        }
        // contains is case-sensitive, so only a lower-case "sdk" in the product matches.
        if (String.valueOf(Build.PRODUCT).contains("sdk")) {
            return "product";
        }
        // With a null context the feature check is skipped, and the answer rests on build fields
        // alone.
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            // A device counts only if it lacks both a camera and telephony. Having either one
            // passes this check.
            if (pm != null && !pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
                    && !pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                return "features";
            }
        }
        // Callers compare against this empty string, through isEmulator's length test.
        return "";
    }
}
