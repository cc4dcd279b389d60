// Stand-in for the ad networks of the native ad widget (an ad stack of another version; ads are a service): the image options of an ad's icon and picture.
package com.caldebex.fotorsdk.ad.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class AdUtils {
    public static DisplayImageOptions getIconOptions(Context context) {
        return new DisplayImageOptions.Builder().cacheInMemory(true).build();
    }

    public static DisplayImageOptions getImageOptions() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).build();
    }
}
