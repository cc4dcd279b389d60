/*
 * Shows a full-screen preview that grows out of a thumbnail and shrinks back into it. setData
 * stores the thumbnail bounds and starts loading the effect image. observeGlobalLayout waits for
 * the first real layout, measures the preview area, sizes the image view and plays the enter
 * animation. computeScale widens the shared thumbBounds in place, and both animations then use
 * them. A single tap plays the exit animation, which removes this view from the container given to
 * setContainer; a long press and release swap the bitmap shown.
 */
package com.caldebex.fotorsdk.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.entity.EffectInfo;
import com.caldebex.fotorsdk.utils.EffectThumbLoader;
import com.caldebex.fotorsdk.widget.entity.ThumbViewInfo;

public class PreviewLayout extends FrameLayout implements AutoFitImageView.TouchEventListener {
	/**
	 * Thumbnail rectangle in this view's coordinates. computeScale widens it to the preview's
	 * aspect, and the exit animation returns the image to the widened corner.
	 */
	private Rect thumbBounds = new Rect();
	/**
	 * Filled only by the global layout listener, with this view's visible area shifted to its own
	 * origin.
	 */
	private Rect previewBounds = new Rect();
	private ThumbViewInfo thumbInfo;

	/**
	 * True while no animation runs: each animation clears it on start and sets it on end, so a
	 * second enter or exit is ignored while one is playing.
	 */
	private boolean animating = true;

	private View backgroundView;
	private AutoFitImageView imageView;
	private View loadingView;
	private ViewGroup container;

	public PreviewLayout(Context context) {
		this(context, null);
	}

	public PreviewLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PreviewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater.from(context).inflate(R.layout.layout_preview, this, true);
		backgroundView = findViewById(R.id.background_view);
		imageView = (AutoFitImageView) findViewById(R.id.scalable_image_view);
		// A zero pivot makes scaling grow from the top-left corner, so animating X/Y to the
		// preview origin while scaling lines the image up with previewBounds.
		imageView.setPivotX(0);
		imageView.setPivotY(0);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setEventListener(this);

		loadingView = findViewById(R.id.loading_view);
	}

	public void setData(final ThumbViewInfo thumbInfo) {
		this.thumbInfo = thumbInfo;
		this.thumbBounds = thumbInfo.getBounds();
		// Posted so the image is placed at the thumbnail position after the inflated children are
		// attached.
		post(new Runnable() {
			@Override
			public void run() {
				imageView.setX(thumbBounds.left);
				imageView.setY(thumbBounds.top);

				if (PreviewLayout.this.thumbInfo != null) {
					// The loader's callbacks switch the loading view: it is shown with an empty
					// image while loading and hidden on completion, and a cancel leaves it as it
					// is.
					PreviewLayout.this.thumbInfo.mLoader.displayImage(imageView, PreviewLayout.this.thumbInfo.mEffectInfo, 0, new EffectThumbLoader.BitmapLoadListener() {
						@Override
						public void onBitmapLoadStart(View view, EffectInfo info) {
							imageView.setImageBitmap(null);
							loadingView.setVisibility(VISIBLE);
						}

						@Override
						public void onBitmapLoadCancelled(View view, EffectInfo info) {
						}

						@Override
						public void onBitmapLoadCompletion(View view, EffectInfo info) {
							loadingView.setVisibility(INVISIBLE);
						}
					});
				}
			}
		});
	}

	public void setContainer(FrameLayout container) {
		this.container = container;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	// Calculate the scale ratio between two frames, in order to zooming the frames appropriately
	private float computeScale() {
		// Must run after setData and after previewBounds is measured; it also changes thumbBounds,
		// so calling it twice would widen them again.
		float scale;
		// Compares aspect ratios; e.g. preview 1000x2000 (0.5) against thumb 200x200 (1.0) takes
		// the else branch: scale = 200/1000 = 0.2, diff = (2000*0.2 - 200)/2 = 100, so top and
		// bottom move out by 100 to a 200x400 rectangle.
		if ((float) previewBounds.width() / previewBounds.height() >
				(float) thumbBounds.width() / thumbBounds.height()) {
			scale = (float) thumbBounds.height() / previewBounds.height();
			float diff = (previewBounds.width() * scale - thumbBounds.width()) / 2;
			thumbBounds.left -= diff;
			thumbBounds.right += diff;
		} else {
			scale = (float) thumbBounds.width() / previewBounds.width();
			float diff = (previewBounds.height() * scale - thumbBounds.height()) / 2;
			thumbBounds.top -= diff;
			thumbBounds.bottom += diff;
		}

		return scale;
	}

	private void playEnterAnimation() {
		if (!animating) return;
		// With the example above, 1/scale = 5 turns the 200x400 image view into 1000x2000, filling
		// the preview.
		float scale = computeScale();

		AnimatorSet set = new AnimatorSet();
		Animator stage1 = ObjectAnimator.ofFloat(backgroundView, View.ALPHA, 0f, 1f);
		Animator stage2x = ObjectAnimator.ofFloat(imageView, View.X, thumbBounds.left, previewBounds.left);
		Animator stage2y = ObjectAnimator.ofFloat(imageView, View.Y, thumbBounds.top, previewBounds.top);
		Animator stage3x = ObjectAnimator.ofFloat(imageView, View.SCALE_X, 1/scale);
		Animator stage3y = ObjectAnimator.ofFloat(imageView, View.SCALE_Y, 1/scale);
		set.playTogether(stage1, stage2x, stage2y, stage3x, stage3y);
		set.setDuration(400);
		set.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				// onAnimationStart clears the flag and onAnimationEnd restores it.
				animating = false;
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				backgroundView.setVisibility(VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				animating = true;
			}
		});
		set.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
			}
		});
		set.start();
	}

	public void playExitAnimation() {
		if (!animating) return;
		AnimatorSet set = new AnimatorSet();
		Animator stage1 = ObjectAnimator.ofFloat(backgroundView, View.ALPHA, 1f, 0f);
		// Moves back to the widened thumbnail corner at scale 1, the size the layout listener gave
		// the image view.
		Animator stage2x = ObjectAnimator.ofFloat(imageView, View.X, thumbBounds.left);
		Animator stage2y = ObjectAnimator.ofFloat(imageView, View.Y, thumbBounds.top);
		Animator stage3x = ObjectAnimator.ofFloat(imageView, View.SCALE_X, 1f);
		Animator stage3y = ObjectAnimator.ofFloat(imageView, View.SCALE_Y, 1f);
		set.playTogether(stage1, stage2x, stage2y, stage3x, stage3y);
		set.setDuration(400);
		set.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				animating = false;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				animating = true;
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// container must be set through setContainer before the exit animation ends.
				container.removeView(PreviewLayout.this);
			}
		});
		set.start();
	}

	@Override
	public void onSingleTap(AutoFitImageView view) {
		// Exit is skipped while an animation is running.
		playExitAnimation();
	}

	@Override
	public void onScroll2(AutoFitImageView view, float offsetX, float offsetY) {

	}

	@Override
	public void onLongPress2(AutoFitImageView view) {
		// Shows thumbInfo.mBitmap in place of the effect image while pressed; onTouchUp loads the
		// effect image again.
		if (thumbInfo.mBitmap != null) {
			if (thumbInfo.mEffectInfo != null) {
				imageView.setImageBitmap(thumbInfo.mBitmap);
			}
		}
	}

	@Override
	public void onTouchUp(AutoFitImageView view) {
		if (thumbInfo != null) {
			if (thumbInfo.mLoader != null) {
				if (thumbInfo.mEffectInfo != null) {
					// No listener is passed here, so the loading view is left as it is during this
					// reload.
					thumbInfo.mLoader.displayImage(imageView, thumbInfo.mEffectInfo, 0, null);
				}
			}
		}
	}

	/**
	 * Must be called once the view is attached; the enter animation plays only from here.
	 */
	public void observeGlobalLayout() {
		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Layout passes with zero width are skipped; the listener stays registered until a
				// real size arrives.
				if (getWidth() > 0) {
					Point globalOffset = new Point();
					// getGlobalVisibleRect gives window coordinates; offsetting by the returned
					// origin turns them into this view's own coordinates.
					getGlobalVisibleRect(previewBounds, globalOffset);
					previewBounds.offset(-globalOffset.x, -globalOffset.y);
					// Thumbnail rectangle widened to the preview's aspect: thumb 200x200, preview
					// 1000x2000 gives 200x400.
					int width = Math.max(thumbBounds.width(),
							thumbBounds.height() * previewBounds.width() / previewBounds.height());
					// Height keeps the preview's aspect: width 200 with preview 1000x2000 gives
					// 400.
					LayoutParams layoutParams = new LayoutParams(
							width,
							width * previewBounds.height() / previewBounds.width());
					imageView.setLayoutParams(layoutParams);

					playEnterAnimation();
					// Removed after the first real layout so later layouts do not replay the enter
					// animation.
					getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			}
		});
	}
}
