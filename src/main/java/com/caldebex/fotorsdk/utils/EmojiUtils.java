/*
 * Turns a hexadecimal code point string into emoji text and passes it through EmojiCompat so it
 * can render with the bundled emoji font. initEmojiCompat must run first; its callback sets the
 * static flag once loading finishes, and until then getCompatEmojiString returns an empty string.
 */
package com.caldebex.fotorsdk.utils;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.emoji.bundled.BundledEmojiCompatConfig;
import androidx.emoji.text.EmojiCompat;

public class EmojiUtils {
    private static boolean init;

    public static String getCompatEmojiString(String codePoint) {
        // Parsed as base 16, so "1F600" gives 128512; non-hex text throws NumberFormatException,
        // and code points above 0xFFFF become a two-char surrogate pair.
        int codeC = Integer.parseInt(codePoint, 16);
        char[] chars = Character.toChars(codeC);
        String sign = new String(chars);
        return initCompat(sign);
    }

    // Returns an empty string until EmojiCompat has finished initializing
    private static String initCompat(String sign) {
        if (!init) return "";

        // EmojiCompat processing is used only from KitKat on; older devices get the raw characters
        // back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return EmojiCompat.get().process(sign).toString();
        } else {
            return sign;
        }

    }

    public static void initEmojiCompat(@NonNull Context context) {
        EmojiCompat.Config config = new BundledEmojiCompatConfig(context);
        config.registerInitCallback(new EmojiCompat.InitCallback() {
            @Override
            public void onInitialized() {
                init = true;
            }
        });
        EmojiCompat.init(config);
    }

}
