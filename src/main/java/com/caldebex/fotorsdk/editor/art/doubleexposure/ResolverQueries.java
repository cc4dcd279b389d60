/*
 * Wraps the ContentResolver query overload that takes a Bundle of query arguments, available from
 * API 26. The DAO calls it only on API 30 and up.
 */
package com.caldebex.fotorsdk.editor.art.doubleexposure;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;

public final class ResolverQueries {
    public static Cursor query(ContentResolver resolver, Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal) {
        return resolver.query(uri, projection, queryArgs, cancellationSignal);
    }
}
