package com.caldebex.fotor.main.discover.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.google.android.renderscript.Toolkit;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.transition.Transition;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.request.target.CustomTarget;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Executor;

/**
 * Glide-style target sized to the given width and height. It blurs the loaded bitmap before
 * handing it to the banner view.
 */
public final class BannerBlurTarget extends CustomTarget<Bitmap> {

	final BannerImageView bannerView;

	BannerBlurTarget(BannerImageView bannerView, int width, int height) {
		super(width, height);
		this.bannerView = bannerView;
	}

	/**
	 * A failed or cleared load leaves the view as it is.
	 */
	@Override
	public void onLoadFailed(Drawable errorDrawable) {

	}

	@Override
	public void onLoadCleared(Drawable placeholder) {

	}

	// Blurs the loaded bitmap off the main thread and hands it to the view if still attached
	private static final void blurAndRefresh(final Bitmap resource, final BannerImageView view, final Request request) {
		Intrinsics.checkNotNullParameter(resource, "$resource");
		Intrinsics.checkNotNullParameter(view, "this$0");
		// The check runs when the task executes, so a bitmap recycled or a view detached since
		// loading is skipped.
		if (!resource.isRecycled() && view.isAttachedToWindow()) {
			BannerImageView.setBitmap(view, Toolkit.blur(resource, 15));
			// postInvalidate can be called from any thread, unlike invalidate.
			view.postInvalidate();
		}
		// Only the request that delivered this bitmap is cleared: one that a later setImage put on
		// the shared target meanwhile goes on loading.
		BannerImageView.clearImage(view, request);
	}

	@Override
	public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
		Executor exe = ThreadUtils.getCpuPool();
		BannerImageView view = this.bannerView;
		Request request = getRequest();
		exe.execute(() -> blurAndRefresh(resource, view, request));
	}
}
