/*
 * Builds a device identifier by hashing several device values into a hex MD5 string.
 */
package com.caldebex.fotorsdk.ad.adforpixbe;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.openudid.OpenUDID_manager;

public class PixbeDeviceIdUtils {

    public static String getDeviceId(Context context) {
        // The four values are joined by plain string concatenation, so a null value adds the text
        // null, and the digest changes whenever any value changes, such as after an OS update.
        return md5(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + OpenUDID_manager.getOpenUDID() + Build.VERSION.RELEASE + Build.BOOTLOADER);
    }

    public static String md5(String s) {
        StringBuffer hexString = new StringBuffer();
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte[] hash = digest.digest();
            for (byte b : hash) {
                // Masking with 0xff maps a negative byte into 0 to 255, so -1 gives ff, and a
                // single digit such as a is padded to 0a, making a successful result 32 lowercase
                // hex characters.
                String hex = Integer.toHexString(0xff & b);
                if (hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // The fallback is the decimal String hashCode, a different format from the hex digest.
            return String.valueOf(s.hashCode());
        }
        return hexString.toString();
    }
}
