/*
 * Animates a zoomable image between a thumbnail's on-screen bounds and its own layout.
 * animateTransform turns the thumbnail rect into a scale and a translation relative to the view's
 * center. transformIn jumps to that pose and animates to identity; transformOut animates from the
 * current pose to it. The transforming flag is true from the start of an animation until its end
 * callback, which tells the listener which direction finished. The thumbnail mapping needs a
 * laid-out view.
 */
package com.caldebex.fotor.aigc.imagepreview.wight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * The zoomable picture of a preview page. It can grow out of the thumbnail's bounds on screen when
 * the preview opens (transformIn) and shrink back into them when it closes (transformOut).
 */
public class SmoothImageView extends PhotoView {

    public enum Status {
        STATE_IN, STATE_OUT
    }

    /** Told when a transform has ended. */
    public interface onTransformListener {
        void onTransformCompleted(Status status);
    }

    /**
     * Static, so setDuration changes the length for every instance, including ones already
     * created.
     */
    private static int duration = 300;
    private Rect thumbRect;
    private boolean transforming;

    public SmoothImageView(Context context) {
        super(context);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The length of every transform, in milliseconds. */
    public static void setDuration(int duration) {
        SmoothImageView.duration = duration;
    }

    public static int getDuration() {
        return duration;
    }

    /** The thumbnail's bounds on screen; without them the transforms only fade. */
    public void setThumbRect(Rect thumbRect) {
        this.thumbRect = thumbRect;
    }

    public boolean isTransforming() {
        return transforming;
    }

    public void transformIn(onTransformListener listener) {
        animateTransform(true, listener);
    }

    public void transformOut(onTransformListener listener) {
        animateTransform(false, listener);
    }

    private void animateTransform(boolean in, onTransformListener listener) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        float thumbScaleX = 0.5f;
        float thumbScaleY = 0.5f;
        float thumbX = 0;
        float thumbY = 0;
        // Without a rect, or before layout when the width or height is zero, the fallback pose is
        // half size at the view's own center.
        if (thumbRect != null && getWidth() > 0 && getHeight() > 0) {
            thumbScaleX = thumbRect.width() / (float) getWidth();
            thumbScaleY = thumbRect.height() / (float) getHeight();
            // Offset from the view's screen center to the thumbnail's center: a view at x 0 with
            // width 1000 and a thumbnail centered at x 200 gives thumbX = 200 - 500 = -300.
            thumbX = thumbRect.centerX() - (location[0] + getWidth() / 2f);
            thumbY = thumbRect.centerY() - (location[1] + getHeight() / 2f);
        }
        if (in) {
            setScaleX(thumbScaleX);
            setScaleY(thumbScaleY);
            setTranslationX(thumbX);
            setTranslationY(thumbY);
            // With no thumbnail rect the image starts invisible and fades in; with one it stays
            // opaque while it grows.
            setAlpha(thumbRect == null ? 0f : 1f);
        }
        transforming = true;
        // Going out, the alpha target is 0 only when there is no thumbnail rect, and transformOut
        // starts from whatever scale and translation the view has at that moment.
        animate().scaleX(in ? 1f : thumbScaleX).scaleY(in ? 1f : thumbScaleY)
                .translationX(in ? 0 : thumbX).translationY(in ? 0 : thumbY)
                .alpha(in || thumbRect != null ? 1f : 0f)
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        transforming = false;
                        if (listener != null) {
                            listener.onTransformCompleted(in ? Status.STATE_IN : Status.STATE_OUT);
                        }
                    }
                }).start();
    }
}
