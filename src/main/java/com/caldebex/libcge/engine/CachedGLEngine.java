/*
 * Runs image scripts through a CPU-mode CGEEngineWrapper behind the CGEImageProcessor interface,
 * by default on the shared CPURenderQueue singleton. The main constructor builds the wrapper and
 * then loads the source bitmap into it. Each script call sets the script, processes the image,
 * copies into dst when one is given, runs the callback, then calls postResult. prepare hands the
 * wrapper's release to the queue and quits the queue only when it is not the shared instance.
 */
package com.caldebex.libcge.engine;

import android.content.Context;
import android.graphics.Bitmap;

import com.caldebex.libcge.CGEEngine;
import com.caldebex.libcge.CGEEngineWrapper;
import com.caldebex.libcge.CGEImageProcessor;
import com.caldebex.libcge.ICGETextureLoader;
import com.caldebex.libcge.render.CPURenderQueue;

public class CachedGLEngine extends CGEImageProcessor {
	
	/**
	 * Assigned in the main constructor, which every other constructor chains to.
	 */
	private CGEEngineWrapper renderer;
	
	public CachedGLEngine(Context ctx, Bitmap src, Bitmap dst, ICGETextureLoader texLoader, final ResultListener resultListener) {
		// Defaults: the shared queue, with photo texture and optimize on and mipmap off.
		this(ctx, CPURenderQueue.getInstance(), src, dst, texLoader, resultListener, true, true, false);
	}
	
	public CachedGLEngine(Context ctx, CPURenderQueue queue, Bitmap src, Bitmap dst, ICGETextureLoader texLoader, final ResultListener resultListener, boolean usePhotoTexture, boolean generateOptimize, boolean generateMipmap) {
		super(ctx, queue, src, dst, texLoader, resultListener);
		// Must come before setSourceData, which calls renderer with no null check.
		renderer = new CGEEngineWrapper(CGEEngine.RUN_MODE_CPU, usePhotoTexture, texLoader);
		setSourceData(src, generateOptimize, generateMipmap);
	}
	
	public CachedGLEngine(Context ctx, boolean usePhotoTexture, boolean generateOptimize, boolean generateMipmap) {
		// Null source, target, loader and listener, so setSourceData passes a null bitmap to the
		// wrapper.
		this(ctx, CPURenderQueue.getInstance(), null, null, null, null, usePhotoTexture, generateOptimize, generateMipmap);
	}
	
	@Override
	public void prepare() {
		super.prepare();
		if (renderer != null) {
			// Release goes through the queue like every other renderer call here.
			renderQueue.runAsync(new Runnable() {
				@Override
				public void run() {
					renderer.release();
				}
			});
		}
		
		// The shared queue instance is kept alive; only a private queue is quit.
		if(renderQueue != null && renderQueue != CPURenderQueue.getInstance()) {
			renderQueue.quit();
		}
	}
	
	@Override
	public void setSourceData(Bitmap src, boolean generateOptimize, boolean generateMipmap) {
		this.sourceBitmap = src;
		// Called directly on the caller's thread, not through renderQueue.
		renderer.setSourceData(src, generateOptimize, generateMipmap);
	}

	@Override
	public void setTextureLoader(ICGETextureLoader texture) {
		if(renderer != null) {
			renderer.setTextureLoader(texture);
		}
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
