package com.tradplus.ads;

import android.text.TextUtils;

/**
 * Формирует имя файла по URL, сохраняя расширение файла.
 */
public class FileExtensionResolver implements NameResolver {

    /**
     * Возвращает расширение из URL (не длиннее 4 символов) или пустую строку.
     */
    private String extractExtension(final String url) {
        final String f;
        final int e = url.lastIndexOf('.');
        final int s = url.lastIndexOf('/');
        if (e != -1 && e > s && (e + 6) > url.length()) {
            f = url.substring(e + 1, url.length());
        } else {
            f = "";
        }
        return f;
    }

    @Override
    public String resolveName(final String url) {
        final String extension = this.extractExtension(url);
        final String n = UrlUtils.computeKey(url);
        if (!TextUtils.isEmpty(extension)) {
            return n + "." + extension;
        } else {
            return n;
        }
    }
}
