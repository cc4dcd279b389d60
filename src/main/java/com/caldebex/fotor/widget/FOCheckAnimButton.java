/*
 * Shows a favorite toggle whose image switches between a favorited and an unfavorited drawable
 * according to one boolean flag. Changes go through updateChecked, which either swaps the drawable
 * at once or runs a shrink animation whose end listener swaps the drawable and starts a grow
 * animation back to full size. The flag is exposed to accessibility services as a checkable state.
 * It is also kept across view recreation through SavedState, which onSaveInstanceState fills and
 * onRestoreInstanceState reads back through setChecked.
 */
package com.caldebex.fotor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageButton;

import com.caldebex.fotorsdk.widget.utils.SimpleAnimatorListener;
import com.caldebex.photoeffectstudio.R;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.AnimatorSet;

public class FOCheckAnimButton extends ImageButton {

    /**
     * Carries the checked flag through the saved-state Parcel; writeToParcel writes the flag after
     * the superclass state and the Parcel constructor reads it back in that same position, so the
     * two must change together.
     */
    static class SavedState extends View.BaseSavedState {
        boolean checked;

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private SavedState(Parcel in) {
            super(in);
            checked = (Boolean) in.readValue(null);
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public String toString() {
            return "LikeButton.SavedState{"
                    + Integer.toHexString(System.identityHashCode(this))
                    + " checked=" + checked
                    + "}";
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeValue(checked);
        }
    }

    private AnimatorSet scaleDownAnimator;
    private AnimatorSet scaleUpAnimator;

    private Drawable checkedDrawable;
    private Drawable uncheckedDrawable;
    private boolean checked;

    public FOCheckAnimButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        checkedDrawable = getResources().getDrawable(R.drawable.contest_imagepreview_favorited);
        uncheckedDrawable = getResources().getDrawable(R.drawable.contest_imagepreview_favorite);

        // The checked field already starts false, so this call hits the equality guard in
        // updateChecked and does nothing; the explicit setImageDrawable on the next line is what
        // actually shows the first image.
        setChecked(false);
        setImageDrawable(uncheckedDrawable);

        //缩小动画
        scaleDownAnimator = new AnimatorSet();
        // Shrinks both axes from 1.0 to 0.8 over 150 ms; running together keeps the icon's
        // proportions while it shrinks.
        ObjectAnimator scaleXObjectAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1.0f, 0.8f);
        ObjectAnimator scaleYObjectAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 0.8f);
        scaleDownAnimator.playTogether(scaleXObjectAnimator, scaleYObjectAnimator);
        scaleDownAnimator.addListener(new SimpleAnimatorListener() {
            // The drawable is swapped only once the shrink ends, so the new image appears at its
            // smallest size; it reads the checked field at that moment, and the grow animation
            // then returns the scale from 0.8 to 1.0, making about 300 ms in total.
            public void onAnimationEnd(Animator animation) {
                setImageDrawable(checked ? checkedDrawable : uncheckedDrawable);
                scaleUpAnimator.start();
            }
        });
        scaleDownAnimator.setDuration(150);

        //放大恢复动画
        scaleXObjectAnimator = ObjectAnimator.ofFloat(this, "scaleX", 0.8f, 1.0f);
        scaleYObjectAnimator = ObjectAnimator.ofFloat(this, "scaleY", 0.8f, 1.0f);
        scaleUpAnimator = new AnimatorSet();
        scaleUpAnimator.playTogether(scaleXObjectAnimator, scaleYObjectAnimator);
        scaleUpAnimator.setDuration(150);
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(FOCheckAnimButton.class.getName());
        event.setChecked(isChecked());
    }

    @Override public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(FOCheckAnimButton.class.getName());
        info.setCheckable(true);
        info.setChecked(isChecked());
    }

    /**
     * setChecked passes through the equality guard, so the image is replaced only when the
     * restored flag differs from the current one.
     */
    @Override public void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        setChecked(savedState.checked);
        requestLayout();
    }

    @Override public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.checked = isChecked();
        return ss;
    }

    public void setChecked(boolean checked) {
        updateChecked(checked, false);
    }

    /**
     * Does nothing when the flag is unchanged. Otherwise it stores the flag and cancels any shrink
     * still running, then either starts the shrink, whose end listener picks the drawable from the
     * field, or sets the matching drawable directly; setChecked always takes the direct path.
     */
    private void updateChecked(boolean checked, boolean animate) {
        if (checked != this.checked) {
            this.checked = checked;
            Drawable image = checked ? checkedDrawable : uncheckedDrawable;
            if (scaleDownAnimator != null && scaleDownAnimator.isRunning()) {
                scaleDownAnimator.cancel();
            }
            if (animate) {
                scaleDownAnimator.start();
            } else {
                setImageDrawable(image);
            }
        }
    }

    public boolean isChecked() {
        return this.checked;
    }
}
