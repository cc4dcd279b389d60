/*
 * Describes what a transfer comes from: a content URI, an id, and a file path resolved with a
 * Context.
 */
package com.caldebex.fotor.contest.upload.s3.models;

import android.content.Context;
import android.net.Uri;

public interface TransferData {
	Uri getUri();

	String getId();

	String getFilePath(Context context);
}
