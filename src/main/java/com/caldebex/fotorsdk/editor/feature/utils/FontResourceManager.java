/*
 * Downloads fonts by file name from a remote store and caches them in app-private storage.
 * downloadFont writes to a "_temp" sibling file and hands TransferClient a
 * FontDownloadRenameCallback, which moves the file to its final name on success. getFontFile is
 * the single place that derives paths, and both downloadFont and isFontDownloaded use it.
 */
package com.caldebex.fotorsdk.editor.feature.utils;

import com.caldebex.fotorsdk.utils.EnvironmentSwitch;
import android.content.Context;

import com.blankj.utilcode.util.FileUtils;
import com.caldebex.fotorsdk.oktransfer.DownloadCallback;
import com.caldebex.fotorsdk.oktransfer.TransferClient;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Arrays;

import okhttp3.Call;

/**
 * Font download + cache management.
 *
 * <p>Stored at: {context.filesDir}/edit/font/{fileName}
 */
public final class FontResourceManager {

    public static final FontResourceManager INSTANCE = new FontResourceManager();

    /**
     * Evaluated once at class load. The host comes from EnvironmentSwitch, with the given default
     * passed in, and "store/resources/" is appended.
     */
    private static final String BASE_URL = EnvironmentSwitch.getApiBaseUrl("https://dl.resources.example/") + "store/resources/";
    /**
     * Builds "edit" + separator + "font"; the copyOf call only wraps the separator as the single
     * format argument.
     */
    private static final String FONT_DIR = String.format("edit%sfont", Arrays.copyOf(new Object[]{File.separator}, 1));
    private FontResourceManager() {
    }

    /** Download a file from the server and save to context.filesDir/edit/font/{fileName}. */
    public final Call downloadFont(Context context, String fileName, DownloadCallback callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(callback, "callback");

        // fileName is appended as-is with no URL encoding, so it must already be a valid path
        // segment.
        String url = BASE_URL + fileName;
        File targetFile = getFontFile(context, fileName);

        // The download lands in "<target>_temp" and only becomes the target file after the rename
        // in the callback. This keeps a partial download from making isFontDownloaded return true.
        // Any leftover temp file from an earlier attempt is deleted and recreated empty first.
        File tempFile = new File(targetFile.getPath() + "_temp");
        if (tempFile.exists()) tempFile.delete();
        FileUtils.createOrExistsFile(tempFile);

        // The returned OkHttp Call lets the caller cancel the transfer.
        return TransferClient.downloadWithFile(context, url, tempFile, new FontDownloadRenameCallback(targetFile, callback));
    }

    /** Return the local font directory path. */
    public final String getFontDirPath(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The same directory that getFontFile places each font in.
        String path = new File(context.getFilesDir(), FONT_DIR).getPath();
        Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
        return path;
    }

    /** Return the local file for the given font name. */
    public final File getFontFile(Context context, String fileName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        return new File(context.getFilesDir(), FONT_DIR + File.separator + fileName);
    }

    /** Check whether a font file is already on disk. */
    public final boolean isFontDownloaded(Context context, String fileName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        // Checks existence only, not size or content.
        return getFontFile(context, fileName).exists();
    }
}
