/*
 * startFade hides the view and restarts the animator. The animator's per-frame callback then
 * applies the fade-in filter and makes the view visible again. When the animator ends or is
 * cancelled, the filter is cleared and the view shown, so the view never stays hidden. The
 * fade-out filter passed to the update callback is ignored.
 */
package com.caldebex.fotorsdk.widget.utils;

import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;

/**
 * Plays the {@link ImageChangeAnimator} fade-in filter on an {@link ImageView}.
 */
public class ImageChangeHelper {

    private ImageChangeAnimator animator;

    /**
     * Fade length in milliseconds, 2000 by default.
     */
    private final int fadeDuration;

    private ImageView view;

    public ImageChangeHelper(Context context, ImageView view) {
        this(context, view, 2000);
    }

    public ImageChangeHelper(Context context, ImageView view, int fadeDuration) {
        this.view = view;

        this.fadeDuration = fadeDuration;

        animator = new ImageChangeAnimator(context);
        animator.setDuration(fadeDuration);

        animator.setListener(new ImageChangeAnimator.ImageChangeListener() {
            @Override
            public void onFadeStart(ImageChangeAnimator animator) {
            }

            @Override
            public void onFadeEnd(ImageChangeAnimator animator) {
                // Also runs when a fade is cancelled, because ValueAnimator reports end after
                // cancel, which restores a view hidden by startFade.
                ImageChangeHelper.this.view.clearColorFilter();
                ImageChangeHelper.this.view.setVisibility(View.VISIBLE);
            }
        });

        animator.setUpdateListener(new ImageChangeAnimator.FilterUpdateListener() {
            @Override
            public void onFilterUpdate(ImageChangeAnimator animator, ColorMatrixColorFilter in, ColorMatrixColorFilter out) {
                ImageChangeHelper.this.view.setColorFilter(in);

                if (ImageChangeHelper.this.view.getVisibility() != View.VISIBLE) {
                    ImageChangeHelper.this.view.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void startFade() {
        // Needed because ImageChangeAnimator.start ignores calls while its animator is running, so
        // a restart would otherwise be dropped.
        cancelFade();

        // Kept invisible until the first frame has applied a filter, so the unfiltered bitmap is
        // not shown first.
        view.setVisibility(View.INVISIBLE);

        animator.start();
    }

    public void cancelFade() {
        ImageChangeHelper.this.view.clearColorFilter();

        animator.cancel();
    }

}
