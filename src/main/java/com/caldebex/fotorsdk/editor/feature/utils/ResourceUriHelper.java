/*
 * Turns a resource id into an android.resource URI scoped to the given context's package.
 */
package com.caldebex.fotorsdk.editor.feature.utils;

import android.content.Context;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

/** Builds android.resource URIs for resource ids. */
public final class ResourceUriHelper {

    public static final ResourceUriHelper INSTANCE = new ResourceUriHelper();

    private ResourceUriHelper() {
    }

    /**
     * Return android.resource://<package>/<resId> URI.
     */
    public final Uri getResourceUri(Context context, int resId) {
        Intrinsics.checkNotNullParameter(context, "context");
        StringBuilder sb = new StringBuilder();
        sb.append("android.resource://");
        sb.append(context.getPackageName());
        sb.append('/');
        sb.append(resId);
        Uri uri = Uri.parse(sb.toString());
        Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
        return uri;
    }
}
