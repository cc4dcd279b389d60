/*
 * Independent static helpers for orientation rounding, text encoding, collection and file
 * conversion, and service lookup. They share only a console logger and need no call order. Most of
 * them turn missing input or a failure into a plain value such as null, false or 0 rather than
 * throwing.
 */
package com.caldebex.fotor.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.amazonaws.util.Base64;
import com.caldebex.fotor.log.LoggerFactory;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.openudid.OpenUDID_manager;

public class AppUtils {
    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(AppUtils.class.getSimpleName(),
            LoggerFactory.LoggerType.CONSOLE);

    /**
     * Rounds an angle in degrees to the nearest quarter turn, with 45 as the lower edge of each
     * bucket: 100 maps to 90, 300 to 270, and 370 becomes 10 and maps to 0. A negative angle other
     * than -1 stays negative after the modulo and so falls to 0.
     */
    @SuppressWarnings("deprecation")
    public static int mapOrientation(int orientation) {
        // -1 stands for an unknown orientation
        int normalized = (orientation == -1 ? 0 : orientation) % 360;
        int ret = 0;
        if (normalized >= 45 && normalized < 135) {
            ret = 90;
        } else if (normalized >= 135 && normalized < 225) {
            ret = 180;
        } else if (normalized >= 225 && normalized < 315) {
            ret = 270;
        } else {
            ret = 0;
        }
        logger.debug("map orientation " + orientation + " to " + ret);
        return ret;
    }

    public static String getOpenUdid() {
        return OpenUDID_manager.getOpenUDID();
    }

    public static String getAppName() {
        return "fotor";
    }


    /**
     * Encodes the UTF-8 bytes of the text. Null or empty input returns null, and any exception is
     * printed and also yields null.
     */
    public static String base64Encode(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        String result = null;
        try {
            byte[] data = str.getBytes(StandardCharsets.UTF_8);
            result = new String(Base64.encode(data));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * Copies the values in the SparseArray's index order, which is ascending key order. A null
     * array returns null, and an empty one returns an empty list.
     */
    public static <T> List<T> toList(SparseArray<T> array) {
        if (array == null) {
            return null;
        }

        List<T> ret = new ArrayList<T>();
        for (int i = 0; i < array.size(); i++) {
            ret.add(array.valueAt(i));
        }

        return ret;
    }


    /**
     * True only when a running service matches both the class name and this app's package name, so
     * a class with the same name in another package is not counted.
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        // get the wanted service name
        final String wantedService = serviceClass.getName();
        // get the running services
        final ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(Integer.MAX_VALUE);
        for (final ActivityManager.RunningServiceInfo runningService : runningServices) {
            if (wantedService.equals(runningService.service.getClassName()) &&
                    context.getPackageName().equals(runningService.service.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates or truncates the file and writes all the bytes. Try-with-resources closes the
     * stream, and an IOException from opening, writing or closing returns false.
     */
    public static boolean writeBytesToFile(byte[] bytes, String filePath) {
        boolean ret = true;
        try {
            try (FileOutputStream bos = new FileOutputStream(filePath)) {
                bos.write(bytes);
            }
        } catch (IOException e) {
            ret = false;
        }

        return ret;
    }
    /**
     * Each call returns a new listener that ignores clicks.
     */
    public static View.OnClickListener emptyClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
    }
}
