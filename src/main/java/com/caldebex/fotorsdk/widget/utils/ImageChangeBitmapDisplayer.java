/*
 * display sets the bitmap on a wrapped ImageView, gets or creates one ImageChangeHelper per view,
 * and cancels any fade running on it. It then starts a new fade only when the load source matches
 * an enabled flag. Helpers are found through two weak maps: viewKeys maps each view to a boxed
 * hash code, and helpers maps that same Integer object to the helper.
 */
package com.caldebex.fotorsdk.widget.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.Map;
import java.util.WeakHashMap;

public class ImageChangeBitmapDisplayer implements BitmapDisplayer {

	/**
	 * Holds the application context obtained from the one passed in, not that context itself.
	 */
	private final Context context;
	
	private final boolean fadeFromNetwork;
	private final boolean fadeFromDisc;
	private final boolean fadeFromMemory;

	private Map<Integer, ImageChangeHelper> helpers;

	private final Map<ImageView, Integer> viewKeys = new WeakHashMap<ImageView, Integer>();
	
	public ImageChangeBitmapDisplayer(Context context) {
		// By default only network loads fade; disc and memory cache hits appear immediately.
		this(context, true, false, false);
	}

	public ImageChangeBitmapDisplayer(Context context, boolean fadeFromNetwork, boolean fadeFromDisc, boolean fadeFromMemory) {
		this.context = context.getApplicationContext();
		
		this.fadeFromNetwork = fadeFromNetwork;
		this.fadeFromDisc = fadeFromDisc;
		this.fadeFromMemory = fadeFromMemory;
		
		// Keys are boxed hash codes held weakly. Each key object is kept by its view's entry in
		// viewKeys, so an entry stays as long as its view.
		this.helpers = new WeakHashMap<Integer, ImageChangeHelper>();
	}

	private ImageChangeHelper getHelper(ImageView view) {
		// The stored Integer is reused so the helpers map is always keyed by the very object
		// viewKeys keeps alive.
		Integer key = this.viewKeys.get(view);
		if (key == null) {
			key = view.hashCode();
			this.viewKeys.put(view, key);
		}
		ImageChangeHelper helper = this.helpers.get(key);
		if (helper == null) {
			// A view's helper is created on its first display and reused afterwards, so its
			// animator and listeners are built only once per view.
			helper = new ImageChangeHelper(context, view);
			
			this.helpers.put(key, helper);
		}

		return helper;
	}

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware,
			LoadedFrom loadedFrom) {
		if (imageAware instanceof ImageViewAware) {
			ImageViewAware ia = (ImageViewAware)imageAware;
			
			ia.setImageBitmap(bitmap);
			ImageChangeHelper helper
				= getHelper(ia.getWrappedView());
			
			// Cancelled before every display, so a cache hit that does not fade still clears a
			// filter left by an earlier fade.
			helper.cancelFade();
			
			if ((fadeFromNetwork && loadedFrom == LoadedFrom.NETWORK)
					|| (fadeFromDisc && loadedFrom == LoadedFrom.DISC_CACHE)
					|| (fadeFromMemory && loadedFrom == LoadedFrom.MEMORY_CACHE)) {
				helper.startFade();
			}
		}
	}
}
