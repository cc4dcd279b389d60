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
import com.tradplus.ads.ip3;
import com.tradplus.ads.is;
import com.tradplus.ads.ww5;

/**
 * Menu button built from an icon, a label and a background view; its show and hide animators are
 * added to an animator set supplied by the caller.
 */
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

    private TypedArray obtainAttributes(Context context, AttributeSet attrs, int[] styleattrs) {
        return context.obtainStyledAttributes(attrs, styleattrs,0,0);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The lookups below depend on the ids defined in home_float_menu.
        inflater.inflate(R.layout.home_float_menu, this, true);
        iconView = (ImageView) findViewById(R.id.menu_button);
        labelView = (TextView) findViewById(R.id.menu_text);
        backgroundView = findViewById(R.id.menu_button_background);
        TypedArray typedArray = obtainAttributes(context, attrs, R.styleable.FotorFloatMenu);
        if (typedArray != null) {
            try {
                // Indexes 0 and 1 follow the order of the attributes in the FotorFloatMenu
                // styleable.
                iconView.setImageDrawable(typedArray.getDrawable(0));
                labelView.setText(typedArray.getText(1));
            } finally {
                // Recycled in finally so the TypedArray is released even if setting the icon or
                // label throws.
                typedArray.recycle();
            }
        }
        ww5.d(backgroundView, 0f);
        ww5.d(labelView, 0f);
        ww5.h(backgroundView, 0f);
        ww5.i(backgroundView, 0f);
        ww5.k(labelView, -80f);
    }

    public void playShowAnimation(is animatorSet, int delay, int backgroundDuration, int labelDuration) {
        // Uses half of backgroundView's current width and height, which are 0 before the view is
        // laid out.
        ww5.e(backgroundView, backgroundView.getWidth() / 2);
        ww5.f(backgroundView, backgroundView.getHeight() / 2);
        ip3 presentBackgroundAnimator = ip3.V(backgroundView, "alpha", 1f),
                       presentTextAnimator = ip3.V(labelView, "alpha", 1f),
                       presentScaleXAnimator = ip3.V(backgroundView, "scaleX", 0.87f),
                       presentScaleYAnimator = ip3.V(backgroundView, "scaleY", 0.87f),
                       presentTextScale = ip3.V(labelView, "translationY", 0f);
        // Background animators use backgroundDuration and label animators use labelDuration; all
        // share the same delay.
        presentScaleXAnimator.h(backgroundDuration).Q(delay);
        presentScaleYAnimator.h(backgroundDuration).Q(delay);
        presentTextScale.h(labelDuration).Q(delay);
        presentBackgroundAnimator.h(backgroundDuration).Q(delay);
        presentTextAnimator.h(labelDuration).Q(delay);

        presentScaleXAnimator.P(new OvershootInterpolator(2f));
        presentScaleYAnimator.P(new OvershootInterpolator(2f));
        presentTextScale.P(new DecelerateInterpolator(2f));

        animatorSet.t(presentBackgroundAnimator).c(presentScaleXAnimator);
        animatorSet.t(presentBackgroundAnimator).c(presentScaleYAnimator);
        animatorSet.t(presentBackgroundAnimator).c(presentTextScale);
        animatorSet.t(presentBackgroundAnimator).c(presentTextAnimator);
    }

    /**
     * Note the parameter order: labelDuration comes before backgroundDuration, the reverse of
     * playShowAnimation.
     */
    public void playHideAnimation(is animatorSet, int delay, int labelDuration, int backgroundDuration) {
        ww5.e(backgroundView, backgroundView.getWidth() / 2);
        ww5.f(backgroundView, backgroundView.getHeight() / 2);
        ip3 dismissBackgorundAnimator = ip3.V(backgroundView, "alpha", 0f),
               dismissTextAnimator = ip3.V(labelView, "alpha", 0f),
               dismissScaleXAnimator = ip3.V(backgroundView, "scaleX", 0f),
               dismissScaleYAnimator = ip3.V(backgroundView, "scaleY", 0f),
               dismissTextScale = ip3.V(labelView, "translationY", -40f);
        dismissScaleXAnimator.h(backgroundDuration).Q(delay);
        dismissScaleYAnimator.h(backgroundDuration).Q(delay);
        dismissBackgorundAnimator.h(backgroundDuration).Q(delay);
        dismissTextAnimator.h(labelDuration).Q(delay);
        dismissTextScale.h(labelDuration).Q(delay);

        dismissScaleXAnimator.P(new AccelerateInterpolator(2f));
        dismissScaleYAnimator.P(new AccelerateInterpolator(2f));
        dismissTextScale.P(new AccelerateInterpolator(2f));

        animatorSet.t(dismissTextAnimator).c(dismissScaleXAnimator);
        animatorSet.t(dismissTextAnimator).c(dismissScaleYAnimator);
        animatorSet.t(dismissTextAnimator).c(dismissBackgorundAnimator);
        animatorSet.t(dismissTextAnimator).c(dismissTextScale);
    }

    /**
     * The background targets scale 1.0 on ACTION_DOWN and 0.87 on ACTION_UP or ACTION_HOVER_EXIT,
     * the same scale playShowAnimation targets. The event is still passed to super.
     */
    @Override public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                is animDownSet = new is();
                animDownSet.h(100).u(ip3.V(backgroundView, "scaleX", 1.0f),
                        ip3.V(backgroundView, "scaleY", 1.0f));
                animDownSet.i();
                break;
            case MotionEvent.ACTION_HOVER_EXIT:
            case MotionEvent.ACTION_UP:
                is animUpSet = new is();
                animUpSet.h(100).u(ip3.V(backgroundView, "scaleX", 0.87f),
                        ip3.V(backgroundView, "scaleY", 0.87f));
                animUpSet.i();
                break;
        }

        return super.onTouchEvent(event);
    }
}
