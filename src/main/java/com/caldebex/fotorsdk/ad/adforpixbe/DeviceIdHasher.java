/*
 * Derives a device identifier by joining the ANDROID_ID setting with the build serial, OS release
 * and bootloader strings, then hashing the result with MD5 into lowercase hex.
 */
package com.caldebex.fotorsdk.ad.adforpixbe;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceIdHasher {
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // String concatenation turns a null ANDROID_ID into the text "null" instead of throwing,
        // so a hash is still produced.
        String id = androidId + Build.SERIAL + Build.VERSION.RELEASE + Build.BOOTLOADER;
        return md5(id);
    }

    public static String md5(String source) {
        StringBuffer buffer = new StringBuffer();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(source.getBytes());
            byte[] bytes = md.digest();
            for (byte bs : bytes) {
                // Masking with 0xFF makes the byte unsigned, so -1 becomes "ff" and not
                // "ffffffff". A one-digit result such as "a" gets a leading zero, which keeps the
                // output at 32 characters.
                String s = Integer.toHexString(bs & 0xFF);
                if (s.length() == 1) {
                    buffer.append('0');
                }
                buffer.append(s);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // When MD5 is unavailable, the decimal String hashCode is returned instead, so the id
            // then has a different length and format.
            return String.valueOf(source.hashCode());
        }

        return buffer.toString();
    }
}
