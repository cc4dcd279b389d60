package com.caldebex.fotorsdk.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.UriUtils;

import java.io.File;
import java.io.InputStream;

/** Uri helpers: file names of URLs, telling uris from plain paths, and reading a uri's file. */
public final class UriUtil {
    private UriUtil() {
    }

    /**
     * The file name a URL points at (its last path segment, query left out); the MD5 of the URL
     * when it has none.
     */
    public static String getUrlFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String name = Uri.parse(url).getLastPathSegment();
        return TextUtils.isEmpty(name) ? EncryptUtils.encryptMD5ToString(url) : name;
    }

    /** True for a content:, file: or android.resource: uri; false for a plain file path. */
    public static boolean isUri(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        String scheme = Uri.parse(value).getScheme();
        return ContentResolver.SCHEME_CONTENT.equals(scheme) || ContentResolver.SCHEME_FILE.equals(scheme)
                || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme);
    }

    /** The file path behind a uri; null when it has none that can be read. */
    public static String queryUriPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = UriUtils.uri2File(uri);
        return file != null ? file.getAbsolutePath() : null;
    }

    /** True while the file or content behind the uri (or path) can still be read. */
    public static boolean isUriExist(Context context, String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (!isUri(value)) {
            return new File(value).exists();
        }
        Uri uri = Uri.parse(value);
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath() != null && new File(uri.getPath()).exists();
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in != null;
        } catch (Exception e) {
            return false;
        }
    }
}
