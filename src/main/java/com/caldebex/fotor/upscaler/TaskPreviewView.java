/*
 * Shows a preview image with a press-to-compare control and a close control. Holding the compare
 * view loads compareImageUrl into the preview image through Glide, and releasing it reloads
 * imageUrl. The listeners are created in the constructor but attached only in onFinishInflate,
 * after the binding layout is inflated into this view. Until then binding is null. Closing hides
 * the view with INVISIBLE, which keeps its space in the layout, and detaching from the window
 * cancels any running animator.
 */
package com.caldebex.fotor.upscaler;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.caldebex.photoeffectstudio.databinding.LayoutTaskPreviewBinding;
import kotlin.jvm.internal.Intrinsics;

public final class TaskPreviewView extends ConstraintLayout {
    private String compareImageUrl = "";
    private final View.OnTouchListener compareTouchListener;
    private final View.OnClickListener closeClickListener;

    private LayoutTaskPreviewBinding binding;
    private ValueAnimator animator;
    private String imageUrl = "";

    public TaskPreviewView(final Context $context, AttributeSet attrs) {
        super($context, attrs);
        Intrinsics.checkNotNullParameter($context, "context");
        // Only ACTION_DOWN and ACTION_UP swap the image; moves and other actions leave whichever
        // image is showing.
        compareTouchListener = (v, event) -> {
            Intrinsics.checkNotNullParameter($context, "$context");
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                LayoutTaskPreviewBinding previewBinding = binding;
                Intrinsics.checkNotNull(previewBinding);
                // Integer.MIN_VALUE is Glide's original-size marker, so the image is loaded at its
                // full size rather than scaled to the view.
                Glide.with($context).load(compareImageUrl).override(Integer.MIN_VALUE, Integer.MIN_VALUE).into(previewBinding.ivPreviewImage);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                LayoutTaskPreviewBinding previewBinding = binding;
                Intrinsics.checkNotNull(previewBinding);
                Glide.with($context).load(imageUrl).override(Integer.MIN_VALUE, Integer.MIN_VALUE).into(previewBinding.ivPreviewImage);
            }
            // Returning true consumes the DOWN event, which is what makes the matching UP event
            // reach this listener and restore imageUrl.
            return true;
        };
        closeClickListener = v -> {
            Intrinsics.checkNotNullParameter(this, "this$0");
            setVisibility(View.INVISIBLE);
        };
    }

    private final void cancelAnimator() {
        ValueAnimator currentAnimator = animator;
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        // Clearing the field after cancelling means a second call, such as another detach, does
        // nothing.
        animator = null;
    }

    private static final void onSelfClick(View view) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimator();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Passing this as the parent attaches the inflated layout directly under this view.
        LayoutTaskPreviewBinding layoutBinding = LayoutTaskPreviewBinding.inflate(LayoutInflater.from(getContext()), this);
        binding = layoutBinding;
        Intrinsics.checkNotNull(layoutBinding);
        layoutBinding.ivPreviewCompare.setOnTouchListener(compareTouchListener);
        layoutBinding = binding;
        Intrinsics.checkNotNull(layoutBinding);
        layoutBinding.ivPreviewClose.setOnClickListener(closeClickListener);
        // Setting a click listener makes the view clickable, so taps on empty parts of the preview
        // are consumed here instead of reaching views behind it.
        setOnClickListener(TaskPreviewView::onSelfClick);
    }
}
