/*
 * Turns a File into a shareable content Uri through FileProvider.
 */
package com.caldebex.fotor.aigc.utils;

import android.net.Uri;

import androidx.core.content.FileProvider;

import com.caldebex.fotor.App;

import java.io.File;

public final class ProviderFileUtils {

    public static final ProviderFileUtils INSTANCE = new ProviderFileUtils();

    private ProviderFileUtils() {

    }

    public final Uri getShareUriByFile(File file) {
        Uri fileUri = Uri.fromFile(file);

        // The authority is the package name plus ".fileprovider" and must match a provider
        // declared for this app; FileProvider rejects files outside its configured paths.
        Uri shareUri = FileProvider.getUriForFile(App.instance, App.instance.getPackageName() + ".fileprovider", file);

        return shareUri;
    }

}
