/*
 * display puts the bitmap on a wrapped ImageView, stops any fade still tracked for that view, and
 * starts a fresh fade only when the load source matches one of the three flags. Any other
 * ImageAware kind is ignored entirely, without even setting the bitmap. cancelAnimation and
 * animateFadeIn share runningAnimators, keyed by the view's hashCode, so each key holds at most
 * one animator. The animator's end listener removes its own entry.
 */
package com.caldebex.fotorsdk.widget.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * Displays the bitmap and fades it in by animating the drawable's alpha, depending on where the image
 * was loaded from. Running animations are kept per view in a {@link SparseArray}.
 */
public class FadeInBitmapDisplayer implements BitmapDisplayer {

    /**
     * Fade length in milliseconds, used for every fade this displayer starts.
     */
    private final int duration;
    private final boolean fadeFromNetwork;
    private final boolean fadeFromDisc;
    private final boolean fadeFromMemory;

    /**
     * Keyed by imageView.hashCode(); a put for an existing key replaces the earlier animator.
     */
    private SparseArray<ValueAnimator> runningAnimators;

    public FadeInBitmapDisplayer(int durationMillis) {
        // Fades images from every source: network, disc cache and memory cache.
        this(durationMillis, true, true, true);
    }

    public FadeInBitmapDisplayer(int durationMillis, boolean fadeFromNetwork, boolean fadeFromDisc, boolean fadeFromMemory) {
        this.duration = durationMillis;
        this.fadeFromNetwork = fadeFromNetwork;
        this.fadeFromDisc = fadeFromDisc;
        this.fadeFromMemory = fadeFromMemory;

        this.runningAnimators = new SparseArray<ValueAnimator>();
    }

    private void cancelAnimation(ImageView imageView) {
        if (imageView != null) {
            ValueAnimator animator = runningAnimators.get(imageView.hashCode());
            if (animator != null) {
                // Listeners are removed before cancel because cancel also delivers onAnimationEnd,
                // whose handler would otherwise remove the map entry a second time; the entry is
                // removed explicitly just below instead.
                animator.removeAllListeners();
                animator.cancel();
                runningAnimators.remove(imageView.hashCode());
            }
        }
    }

    private void animateFadeIn(final ImageView view, int duration) {
        if (view != null) {
            cancelAnimation(view);

            // 0 to 255 is the integer range Drawable.setAlpha takes, so each animated value is
            // applied as is.
            ValueAnimator alphaAnim = ValueAnimator.ofInt(0, 255);

            alphaAnim.setInterpolator(new DecelerateInterpolator());
            alphaAnim.setDuration(duration);

            alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int alpha = (Integer)valueAnimator.getAnimatedValue();
                    // The drawable is read on every frame rather than captured once, so a drawable
                    // swapped in mid-fade still gets the current alpha.
                    Drawable d = view.getDrawable();
                    if (d != null) {
                        d.setAlpha(alpha);
                    }
                }
            });
            alphaAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Drops the entry when the fade finishes normally, so finished animators are
                    // not kept.
                    runningAnimators.remove(view.hashCode());
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            // Registered before start so a cancel arriving at any point after this can find the
            // animator.
            this.runningAnimators.put(view.hashCode(), alphaAnim);

            alphaAnim.start();
        }
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        if (imageAware instanceof ImageViewAware) {
            ImageViewAware ia = (ImageViewAware)imageAware;

            // The bitmap is set before the fade starts, so the drawable the update listener reads
            // is the new one.
            imageAware.setImageBitmap(bitmap);
            ImageView imageView = ia.getWrappedView();
            cancelAnimation(imageView);

            if ((fadeFromNetwork && loadedFrom == LoadedFrom.NETWORK)
                    || (fadeFromDisc && loadedFrom == LoadedFrom.DISC_CACHE)
                    || (fadeFromMemory && loadedFrom == LoadedFrom.MEMORY_CACHE)) {
                // Example: with the single-argument constructor every source fades, so even a
                // memory-cache hit animates over duration milliseconds.
                animateFadeIn(ia.getWrappedView(), duration);
            }
        }

    }
}
