/*
 * Picks the UI language from the primary locale's language code, keeping it if it is listed in
 * supportLanguage and using "en" otherwise; for example "fr" stays "fr" and "nl" becomes "en".
 */
package com.caldebex.fotorsdk.utils;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;

import java.util.Arrays;

/**
 * 根据系统语言获取sdk中UI语言，不支持的语言使用英文
 */
public class LanguageUtils {
    static String[] supportLanguage = new String[]{"en", "zh", "vi", "id", "tr", "th", "es", "fr", "de", "ja", "pt", "it", "ru", "ko"};

    public static String getCacheLanguage(Context context) {
        String lang = context.getResources().getConfiguration().locale.getLanguage();
        LogUtils.d(new Object[]{"getCacheLanguage---系统语言" + lang});
        // Region is ignored, so zh-CN and zh-TW both give "zh".
        if (Arrays.asList(supportLanguage).contains(lang)) {
            return lang;
        } else {
            return "en";
        }
    }
}
