// Stand-in for Snap Creative Kit (a sharing service not on Maven Central): Snapchat is not reachable, so nothing is sent.
package com.snap.creativekit;

import android.content.Context;

import com.snap.creativekit.api.SnapCreativeKitApi;
import com.snap.creativekit.media.SnapMediaFactory;

public class SnapCreative {
    public static SnapCreativeKitApi getApi(Context context) {
        return new SnapCreativeKitApi();
    }

    public static SnapMediaFactory getMediaFactory(Context context) {
        return new SnapMediaFactory();
    }
}
