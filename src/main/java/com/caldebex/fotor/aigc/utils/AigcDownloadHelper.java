/*
 * Keeps one shared set of download task strings; ArraySet holds each string once and adds no
 * locking of its own.
 */
package com.caldebex.fotor.aigc.utils;

import androidx.collection.ArraySet;

public final class AigcDownloadHelper {

    public static final AigcDownloadHelper INSTANCE = new AigcDownloadHelper();

    public static final ArraySet<String> downloadTasks = new ArraySet<>();


    private AigcDownloadHelper() {
    }


    public static final ArraySet<String> getDownloadTasks() {
        return downloadTasks;
    }

    public static void getDownloadTasks$annotations() {
    }
}
