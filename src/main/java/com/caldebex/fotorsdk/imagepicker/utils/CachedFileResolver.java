package com.caldebex.fotorsdk.imagepicker.utils;

import android.net.Uri;

import com.caldebex.fotorsdk.utils.UilFileCacheProxy;

import java.io.File;

public class CachedFileResolver {

    public static Uri getCachedUri(String uriString) {
        File file = getCachedFile(uriString);
        // Returns null when no cached file exists.
        if(file != null && file.exists()){
            return Uri.fromFile(file);
        }

        return null;
    }

    public static File getCachedFile(String uriString){
        return UilFileCacheProxy.getCachedFile(uriString);
    }
}
