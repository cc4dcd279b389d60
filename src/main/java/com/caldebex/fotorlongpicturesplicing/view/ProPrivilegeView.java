/*
 * Shows a pro-privilege banner: an icon beside a tip whose text is painted with a horizontal
 * gradient. onFinishInflate adds the children and posts the work that needs measured sizes, which
 * is the gradient shader and the tip's maximum width. show slides the banner down from above,
 * holds it, slides it back up and leaves it GONE, and hide or detaching cuts this short. animator
 * tracks at most one animation, and each entry point cancels the previous one first.
 */
package com.caldebex.fotorlongpicturesplicing.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caldebex.fotorlongpicturesplicing.databinding.LayoutProPrivilegeBinding;
import com.caldebex.fotorsdk.utils.UtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ProPrivilegeView extends ConstraintLayout {

    /**
     * Stays null until onFinishInflate, so setTipText called before then does nothing.
     */
    private LayoutProPrivilegeBinding binding;
    private Animator animator;

    /**
     * Children are created only in onFinishInflate, which runs when the view is inflated from XML.
     * A view built in code has no binding.
     */
    public ProPrivilegeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    private final void cancelAnimator() {
        Animator animator = this.animator;
        if (animator != null) {
            // Cancelling a running show fires its listener, which sets the view GONE.
            animator.cancel();
        }
        this.animator = null;
    }

    // Paints the tip text with a horizontal gradient spanning its width
    private static final void applyTipGradient(ProPrivilegeView this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        LayoutProPrivilegeBinding layoutProPrivilegeBinding = this$0.binding;
        Intrinsics.checkNotNull(layoutProPrivilegeBinding);
        // Read inside a posted task so the text has already been laid out. A width of 0 would
        // leave the gradient with no span.
        float width = (float)layoutProPrivilegeBinding.tvPrivilegeTip.getWidth();
        int parseColor = Color.parseColor("#FFD25E");
        int parseColor2 = Color.parseColor("#FF6812");
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        // Runs from the first color at the text's left edge to the second at its right edge, and
        // CLAMP keeps the end colors beyond that range.
        LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, width, 0.0f, parseColor, parseColor2, tileMode);
        LayoutProPrivilegeBinding layoutProPrivilegeBinding2 = this$0.binding;
        Intrinsics.checkNotNull(layoutProPrivilegeBinding2);
        layoutProPrivilegeBinding2.tvPrivilegeTip.getPaint().setShader(linearGradient);
        LayoutProPrivilegeBinding layoutProPrivilegeBinding3 = this$0.binding;
        Intrinsics.checkNotNull(layoutProPrivilegeBinding3);
        // Changing the paint's shader does not redraw the text, so the invalidate is needed.
        layoutProPrivilegeBinding3.tvPrivilegeTip.invalidate();
    }

    // Limits the tip width to the space left beside the icon
    private static final void updateTipMaxWidth(ProPrivilegeView this$0) {
        int i;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        LayoutProPrivilegeBinding layoutProPrivilegeBinding = this$0.binding;
        View view = layoutProPrivilegeBinding == null ? null : layoutProPrivilegeBinding.ivPrivilegeIcon;
        if (view != null) {
            i = view.getWidth();
        } else {
            i = UtilsKt.dp(16.0f);
        }
        LayoutProPrivilegeBinding layoutProPrivilegeBinding2 = this$0.binding;
        TextView textView = layoutProPrivilegeBinding2 == null ? null : layoutProPrivilegeBinding2.tvPrivilegeTip;
        if (textView != null) {
            // Leaves 32 dp beside the icon. With a 1080 px view, a 48 px icon and dp(32) giving 96
            // px, the tip is capped at 936 px. The cap is computed once, from the sizes at the
            // moment the task runs.
            textView.setMaxWidth((this$0.getWidth() - i) - UtilsKt.dp(32.0f));
        }
    }

    public final void show() {
        // Cancelling first lets the old listener set GONE before VISIBLE is applied here, not
        // after it.
        cancelAnimator();
        setVisibility(VISIBLE);
        // The height is read once, here. If the view has not been laid out yet, it is 0 and the
        // slide covers no distance.
        ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, (float)(-getHeight()), 0.0f);
        objectAnimatorOfFloat.setDuration(300L);
        ObjectAnimator objectAnimatorOfFloat2 = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0.0f, (float)(-getHeight()));
        objectAnimatorOfFloat2.setDuration(300L);
        // The upward slide starts 4400 ms after the downward one ends, so the whole cycle lasts
        // 300 + 4400 + 300 = 5000 ms.
        objectAnimatorOfFloat2.setStartDelay(4400L);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(objectAnimatorOfFloat, objectAnimatorOfFloat2);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");
                setVisibility( View.GONE);
                // Listeners are dropped once the set ends or is cancelled, so it fires them no
                // more.
                animator.removeAllListeners();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");
                setVisibility( View.GONE);
                animator.removeAllListeners();
            }
        });
        animatorSet.start();
        this.animator = animatorSet;
    }

    public final void hide() {
        cancelAnimator();
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animation so it does not keep running on a view that is no longer in a window.
        cancelAnimator();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutProPrivilegeBinding layoutProPrivilegeBindingInflate = LayoutProPrivilegeBinding.inflate(LayoutInflater.from(getContext()), this);
        this.binding = layoutProPrivilegeBindingInflate;
        Intrinsics.checkNotNull(layoutProPrivilegeBindingInflate);
        // Both tasks are posted so they run after the first layout pass, when widths are known.
        layoutProPrivilegeBindingInflate.tvPrivilegeTip.post(() -> applyTipGradient(this));
        post(() -> updateTipMaxWidth(this));
    }

    public final void setTipText( String tip) {
        Intrinsics.checkNotNullParameter(tip, "tip");
        LayoutProPrivilegeBinding layoutProPrivilegeBinding = this.binding;
        // Only the text changes, and the gradient keeps the width measured when it was first
        // applied.
        TextView textView = layoutProPrivilegeBinding == null ? null : layoutProPrivilegeBinding.tvPrivilegeTip;
        if (textView != null) {
            textView.setText(tip);
        }
    }
}
