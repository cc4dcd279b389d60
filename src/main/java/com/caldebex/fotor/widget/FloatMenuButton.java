/*
 * Builds a floating menu entry from an inflated layout, with an icon, a text label and a
 * background circle that starts hidden and shrunk to nothing. The icon and text come from the
 * FotorFloatMenu styled attributes. playShowAnimation and playHideAnimation do not run anything
 * themselves; they add their animators to an AnimatorSet supplied by the caller, which must start
 * it. Touches scale the background between 1.0 and 0.87 while still handing the event to
 * FrameLayout.
 */
package com.caldebex.fotor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldebex.photoeffectstudio.R;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.ViewHelper;

public class FloatMenuButton extends FrameLayout {
    private ImageView iconView;
    private TextView labelView;
    private View backgroundView;

    public FloatMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public FloatMenuButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }

    /**
     * Reads the attributes with no default style attribute and no default style resource, so only
     * values from XML and the theme apply.
     */
    private TypedArray obtainAttributes(Context context, AttributeSet attrs, int[] styleattrs) {
        return context.obtainStyledAttributes(attrs, styleattrs,0,0);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.home_float_menu, this, true);
        iconView = (ImageView) findViewById(R.id.menu_button);
        labelView = (TextView) findViewById(R.id.menu_text);
        backgroundView = findViewById(R.id.menu_button_background);
        TypedArray typedArray = obtainAttributes(context, attrs, R.styleable.FotorFloatMenu);
        if (typedArray != null) {
            try {
                // Indices 0 and 1 follow the order of the FotorFloatMenu attribute array; the
                // finally block returns the TypedArray even if applying a value throws.
                iconView.setImageDrawable(typedArray.getDrawable(0));
                labelView.setText(typedArray.getText(1));
            } finally {
                typedArray.recycle();
            }
        }
        // Starting hidden state: the background is invisible at zero scale, and the label is
        // invisible and raised by 80 px, so the show animation has something to reveal.
        ViewHelper.setAlpha(backgroundView, 0f);
        ViewHelper.setAlpha(labelView, 0f);
        ViewHelper.setScaleX(backgroundView, 0f);
        ViewHelper.setScaleY(backgroundView, 0f);
        ViewHelper.setTranslationY(labelView, -80f);
    }

    public void playShowAnimation(AnimatorSet animatorSet, int delay, int backgroundDuration, int labelDuration) {
        // Pivots come from the current size, so this must run after layout; before that, width and
        // height are 0 and the background would scale from its top-left corner.
        ViewHelper.setPivotX(backgroundView, backgroundView.getWidth() / 2);
        ViewHelper.setPivotY(backgroundView, backgroundView.getHeight() / 2);
        // Each animator is given only an end value, so it starts from whatever value the property
        // holds when the set runs.
        ObjectAnimator presentBackgroundAnimator = ObjectAnimator.ofFloat(backgroundView, "alpha", 1f),
                       presentTextAnimator = ObjectAnimator.ofFloat(labelView, "alpha", 1f),
                       presentScaleXAnimator = ObjectAnimator.ofFloat(backgroundView, "scaleX", 0.87f),
                       presentScaleYAnimator = ObjectAnimator.ofFloat(backgroundView, "scaleY", 0.87f),
                       presentTextScale = ObjectAnimator.ofFloat(labelView, "translationY", 0f);
        presentScaleXAnimator.setDuration(backgroundDuration).setStartDelay(delay);
        presentScaleYAnimator.setDuration(backgroundDuration).setStartDelay(delay);
        presentTextScale.setDuration(labelDuration).setStartDelay(delay);
        presentBackgroundAnimator.setDuration(backgroundDuration).setStartDelay(delay);
        presentTextAnimator.setDuration(labelDuration).setStartDelay(delay);

        // An overshoot tension of 2 briefly pushes the background past 0.87 before it settles
        // there.
        presentScaleXAnimator.setInterpolator(new OvershootInterpolator(2f));
        presentScaleYAnimator.setInterpolator(new OvershootInterpolator(2f));
        presentTextScale.setInterpolator(new DecelerateInterpolator(2f));

        // Every call anchors on the same background-alpha animator, so all five start together,
        // each after the same delay, and run for their own duration.
        animatorSet.play(presentBackgroundAnimator).with(presentScaleXAnimator);
        animatorSet.play(presentBackgroundAnimator).with(presentScaleYAnimator);
        animatorSet.play(presentBackgroundAnimator).with(presentTextScale);
        animatorSet.play(presentBackgroundAnimator).with(presentTextAnimator);
    }

    /**
     * The duration parameters come in the opposite order from playShowAnimation: the label
     * duration comes before the background duration here.
     */
    public void playHideAnimation(AnimatorSet animatorSet, int delay, int labelDuration, int backgroundDuration) {
        ViewHelper.setPivotX(backgroundView, backgroundView.getWidth() / 2);
        ViewHelper.setPivotY(backgroundView, backgroundView.getHeight() / 2);
        ObjectAnimator dismissBackgorundAnimator = ObjectAnimator.ofFloat(backgroundView, "alpha", 0f),
               dismissTextAnimator = ObjectAnimator.ofFloat(labelView, "alpha", 0f),
               dismissScaleXAnimator = ObjectAnimator.ofFloat(backgroundView, "scaleX", 0f),
               dismissScaleYAnimator = ObjectAnimator.ofFloat(backgroundView, "scaleY", 0f),
               dismissTextScale = ObjectAnimator.ofFloat(labelView, "translationY", -40f);
        dismissScaleXAnimator.setDuration(backgroundDuration).setStartDelay(delay);
        dismissScaleYAnimator.setDuration(backgroundDuration).setStartDelay(delay);
        dismissBackgorundAnimator.setDuration(backgroundDuration).setStartDelay(delay);
        dismissTextAnimator.setDuration(labelDuration).setStartDelay(delay);
        dismissTextScale.setDuration(labelDuration).setStartDelay(delay);

        dismissScaleXAnimator.setInterpolator(new AccelerateInterpolator(2f));
        dismissScaleYAnimator.setInterpolator(new AccelerateInterpolator(2f));
        dismissTextScale.setInterpolator(new AccelerateInterpolator(2f));

        // The label-alpha animator is the shared anchor here, so all five dismiss animators also
        // start together.
        animatorSet.play(dismissTextAnimator).with(dismissScaleXAnimator);
        animatorSet.play(dismissTextAnimator).with(dismissScaleYAnimator);
        animatorSet.play(dismissTextAnimator).with(dismissBackgorundAnimator);
        animatorSet.play(dismissTextAnimator).with(dismissTextScale);
    }

    /**
     * The background targets scale 1.0 on ACTION_DOWN and 0.87 on ACTION_UP, ACTION_CANCEL or
     * ACTION_HOVER_EXIT, the same scale playShowAnimation targets. The event is still passed to super.
     */
    @Override public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                AnimatorSet animDownSet = new AnimatorSet();
                // Each touch builds a new 100 ms set that animates from the background's current
                // scale, so a press during the show animation picks up from wherever that
                // animation has reached.
                animDownSet.setDuration(100).playTogether(ObjectAnimator.ofFloat(backgroundView, "scaleX", 1.0f),
                        ObjectAnimator.ofFloat(backgroundView, "scaleY", 1.0f));
                animDownSet.start();
                break;
            case MotionEvent.ACTION_HOVER_EXIT:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                AnimatorSet animUpSet = new AnimatorSet();
                animUpSet.setDuration(100).playTogether(ObjectAnimator.ofFloat(backgroundView, "scaleX", 0.87f),
                        ObjectAnimator.ofFloat(backgroundView, "scaleY", 0.87f));
                animUpSet.start();
                break;
        }

        return super.onTouchEvent(event);
    }
}
