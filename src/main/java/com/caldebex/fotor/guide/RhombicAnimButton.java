/*
 * Renders three images from a layout inside this frame and pulses each one's alpha forever,
 * staggered so the dimming sweeps from the first image to the third. The constructor inflates the
 * layout and looks up the images. Attaching to a window, or becoming visible through
 * onVisibilityChanged or setVisibility, builds three new animators and starts them. Detaching, or
 * any other visibility, routes to stopAnimations.
 */
package com.caldebex.fotor.guide;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.caldebex.photoeffectstudio.R;

public class RhombicAnimButton extends FrameLayout {
    private ImageView firstImage;
    private ImageView secondImage;
    private ImageView thirdImage;

    private ValueAnimator firstAnimator;
    private ValueAnimator secondAnimator;
    private ValueAnimator thirdAnimator;


    /**
     * Constructor used for XML inflation; it passes 0 as defStyleAttr, so no default style
     * attribute is applied.
     */
    public RhombicAnimButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RhombicAnimButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    private void startAnimations() {
        // Each image fades from its peak alpha to 0 and back over 2000 ms and repeats without end,
        // because -1 is the infinite repeat count. The peaks rise 0.5, 0.7 and 1, and start delays
        // of 0, 320 and 640 ms offset the three cycles.
        firstAnimator = ObjectAnimator.ofFloat(firstImage, "alpha", 0.5f, 0f, 0.5f);
        firstAnimator.setDuration(2000L);
        firstAnimator.setRepeatCount(-1);
        // The interpolator bends the whole keyframe run, not each half: the fraction is squared,
        // so alpha reaches 0 at about 1414 ms of the 2000 ms cycle and climbs back in the last 586
        // ms.
        firstAnimator.setInterpolator(new AccelerateInterpolator());

        secondAnimator = ObjectAnimator.ofFloat(secondImage, "alpha", 0.7f, 0f, 0.7f);
        secondAnimator.setDuration(2000L);
        secondAnimator.setStartDelay(320L);
        secondAnimator.setRepeatCount(-1);
        secondAnimator.setInterpolator(new AccelerateInterpolator());

        thirdAnimator = ObjectAnimator.ofFloat(thirdImage, "alpha", 1f, 0f, 1f);
        thirdAnimator.setDuration(2000L);
        thirdAnimator.setStartDelay(640L);
        thirdAnimator.setRepeatCount(-1);
        thirdAnimator.setInterpolator(new AccelerateInterpolator());

        firstAnimator.start();
        secondAnimator.start();
        thirdAnimator.start();
    }

    private void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflating with this as root adds the layout's children straight into the frame, which
        // must happen before the findViewById lookups below.
        LayoutInflater.from(context).inflate(R.layout.rhombic_animation_button, this);

        firstImage = (ImageView) findViewById(R.id.splash_guide_start_1);
        secondImage = (ImageView) findViewById(R.id.splash_guide_start_2);
        thirdImage = (ImageView) findViewById(R.id.splash_guide_start_3);
    }

    private void stopAnimations() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimations();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimations();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            startAnimations();
        } else {
            stopAnimations();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        if (visibility == VISIBLE) {
            startAnimations();
        } else {
            stopAnimations();
        }
    }

}
