package com.tradplus.ads;

import android.database.Cursor;
import android.net.Uri;

interface UriCursorProvider {
	/**
	 * Returns a cursor for the given uri.
	 */
	Cursor query(Uri uri);
}
