package com.caldebex.fotor.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.b.a.k;
import com.b.a.o;
import com.caldebex.photoeffectstudio.R;

/**
 * Three stacked images whose alpha pulses while the view is attached and visible.
 */
public class RhombicAnimButton extends FrameLayout {
    private ImageView firstImage;
    private ImageView secondImage;
    private ImageView thirdImage;

    private o firstAnimator;
    private o secondAnimator;
    private o thirdAnimator;


    public RhombicAnimButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    private void startAnimations() {
        // The keyframes 0.5, 0 and 0.5 start and end on the same value, so each cycle joins the
        // next without a jump.
        firstAnimator = k.a(firstImage, "alpha", 0.5f, 0f, 0.5f);
        firstAnimator.d(2000L);
        firstAnimator.a(-1);
        firstAnimator.a(new AccelerateInterpolator());

        // Peak alpha rises 0.5, 0.7 and 1.0 from the first image to the third. The 320 and 640
        // values are evenly spaced 320 apart.
        secondAnimator = k.a(secondImage, "alpha", 0.7f, 0f, 0.7f);
        secondAnimator.d(2000L);
        secondAnimator.a(320L);
        secondAnimator.a(-1);
        secondAnimator.a(new AccelerateInterpolator());

        thirdAnimator = k.a(thirdImage, "alpha", 1f, 0f, 1f);
        thirdAnimator.d(2000L);
        thirdAnimator.a(640L);
        thirdAnimator.a(-1);
        thirdAnimator.a(new AccelerateInterpolator());

        firstAnimator.a();
        secondAnimator.a();
        thirdAnimator.a();
    }

    private void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        // The layout is inflated with this view as its parent, so it must contain all three ids
        // looked up below.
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
        // This covers visibility changes of this view or any ancestor. The setVisibility override
        // below also reacts to direct calls on this view.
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
