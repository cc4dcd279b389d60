/*
 * Runs image scripts through a CGEViewEngine behind the CGEImageProcessor interface, by default on
 * the shared GLRenderThread singleton. The main constructor builds the view engine and then loads
 * the source bitmap through a runSync task. Each script call sets the script, processes the image,
 * copies into dst when one is given, runs the callback, then calls postResult. prepare logs, hands
 * the engine's release to the thread, and quits the thread only when it is not the shared
 * instance; unlike CachedGLEngine it does not call super.prepare().
 */
package com.caldebex.libcge.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.caldebex.libcge.CGEImageProcessor;
import com.caldebex.libcge.CGEViewEngine;
import com.caldebex.libcge.ICGETextureLoader;
import com.caldebex.libcge.render.GLRenderThread;

public class LoggedGLEngine extends CGEImageProcessor {
	/**
	 * Tag for the single debug line logged in prepare.
	 */
	private static final String TAG = "b";
	private CGEViewEngine renderer;
	
	public LoggedGLEngine(Context ctx, Bitmap src, Bitmap dst, ICGETextureLoader texLoader, final ResultListener resultListener) {
		// Defaults: the shared GL thread, with photo texture and optimize on and mipmap off.
		this(ctx, GLRenderThread.getInstance(), src, dst, texLoader, resultListener, true, true, false);
	}
	
	public LoggedGLEngine(Context ctx, GLRenderThread glThread, Bitmap src, Bitmap dst, ICGETextureLoader texLoader, final ResultListener resultListener, boolean usePhotoTexture, boolean generateOptimize, boolean generateMipmap) {
		super(ctx, glThread, src, dst, texLoader, resultListener);
		// Must come before setSourceData, whose queued task dereferences renderer.
		renderer = new CGEViewEngine(texLoader, usePhotoTexture);
		setSourceData(src, generateOptimize, generateMipmap);
	}
	
	public LoggedGLEngine(Context ctx, boolean usePhotoTexture, boolean generateOptimize, boolean generateMipmap) {
		this(ctx, GLRenderThread.getInstance(), null, null, null, null, usePhotoTexture, generateOptimize, generateMipmap);
	}
	
	@Override
	public void prepare() {
		Log.d(TAG, "GLEngine.onDestroy()");
		if (renderer != null) {
			// Release goes through the thread like every other renderer call here.
			renderQueue.runAsync(new Runnable() {
				@Override
				public void run() {
					renderer.release();
				}
			});
		}
		
		// The shared GL thread is kept alive; only a private thread is quit.
		if(null != renderQueue && renderQueue != GLRenderThread.getInstance()) {
			renderQueue.quit();
		}
	}
	
	@Override
	public void setSourceData(Bitmap src, boolean generateOptimize, boolean generateMipmap) {
		this.sourceBitmap = src;
		// sourceBitmap is set on the caller's thread, while the renderer call runs as a runSync
		// task.
		renderQueue.runSync(new Runnable() {
			@Override
			public void run() {
				renderer.setSourceData(src, generateOptimize, generateMipmap);
			}
		});
	}

	@Override
	public void setTextureLoader(ICGETextureLoader texture) {
		// No null check, since every constructor chains to the one that assigns renderer.
		renderer.setTextureLoader(texture);
	}
	
	@Override
	public void applyScriptAsync(final String script, Bitmap dst, final Runnable completed) {
		renderQueue.runSync(new Runnable() {
			@Override
			public void run() {
				renderer.setScript(script);
				renderer.processImage();
				// A null dst skips the copy, but postResult below still receives it.
				if(dst != null) {
					renderer.fetchResult(dst);
				}
				if(completed != null) {
					completed.run();
				}
				// Called after the callback, with dst even when it is null.
				postResult(dst);
			}
		});
	}
	
	@Override
	public void runScript(final String script, final Bitmap dst, final Runnable completion) {
		// Same steps as applyScriptAsync, but submitted with runPriority instead of runSync.
		renderQueue.runPriority(new Runnable() {
			
			@Override
			public void run() {
				renderer.setScript(script);
				renderer.processImage();
				if(dst != null) {
					renderer.fetchResult(dst);
				}
				if(completion != null) {
					completion.run();
				}
				postResult(dst);
			}
		});
	}
	
}
