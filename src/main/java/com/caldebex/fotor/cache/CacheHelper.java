/*
 * Builds Universal Image Loader display options once at class load, with in-memory and disk
 * caching and a transparent placeholder. It also offers a static helper that passes the remote
 * gallery images cache key to the cache store.
 */
package com.caldebex.fotor.cache;

import android.content.Context;
import android.graphics.Bitmap;

import com.caldebex.fotor.cachedb.CacheStore;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldebex.photoeffectstudio.R;

/**
 * @描述: 缓存方法工具类.
 */

public class CacheHelper {
	static {
		// Runs once when the class is loaded; ARGB_8888 keeps an alpha channel, and the
		// transparent drawable is used while loading, for empty URIs and on failure.
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.bitmapConfig(Bitmap.Config.ARGB_8888);
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		builder.showImageOnLoading(R.drawable.fotor_transparent);
		builder.showImageForEmptyUri(R.drawable.fotor_transparent);
		builder.showImageOnFail(R.drawable.fotor_transparent);
		builder.build();
	}

	/**
	 * 清除缓存
	 */
	public static void clearRemoteImageCache(Context context) {
		// Any exception from the cache store is swallowed, so callers get no failure signal.
		try {
			CacheStore.hasCache(context, "cache_key_gallery_remote_images");
		} catch (Exception e) {
		}
	}
}
