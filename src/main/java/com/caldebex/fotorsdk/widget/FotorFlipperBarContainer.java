package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.ViewFlipper;

/**
 * A two-page flipper: child 0 is the main page, child 1 the sub-page. The listener hears when a
 * flip starts and when its in-animation has ended (at once when there is none).
 */
public class FotorFlipperBarContainer extends ViewFlipper {

    public interface FlipperAnimListener {
        void onFlipStart(FotorFlipperBarContainer container);

        void onFlipEnd(FotorFlipperBarContainer container);
    }

    private FlipperAnimListener listener;

    public FotorFlipperBarContainer(Context context) {
        super(context);
    }

    public FotorFlipperBarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFlipperBarAnimListener(FlipperAnimListener listener) {
        this.listener = listener;
    }

    public void showMainPage() {
        flipTo(0);
    }

    public void showSubPage() {
        flipTo(1);
    }

    private void flipTo(int index) {
        final FlipperAnimListener flipListener = listener;
        if (flipListener != null) {
            flipListener.onFlipStart(this);
        }
        Animation in = getInAnimation();
        if (index >= getChildCount() || index == getDisplayedChild() || in == null) {
            if (index < getChildCount()) {
                setDisplayedChild(index);
            }
            if (flipListener != null) {
                flipListener.onFlipEnd(this);
            }
            return;
        }
        in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation.setAnimationListener(null);
                if (flipListener != null) {
                    flipListener.onFlipEnd(FotorFlipperBarContainer.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        setDisplayedChild(index);
    }
}
