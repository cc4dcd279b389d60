/*
 * Binds the AI changer drawing panel, gathering its canvas, clear and segment controls, segment
 * view, credit indicators, a constraint Group and a nested person-painter binding under one
 * ConstraintLayout root. inflate creates the root and defers to bind, which resolves ten children
 * in a fixed sequence. bind wraps the included person-painter view in its own binding and returns
 * a fully populated object only if none of the children is missing. The class keeps no mutable
 * state and configures none of the views it hands out.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.aichanger.AiChangerMainCanvas;
import com.caldebex.fotorsdk.editor.feature.aichanger.ChangerSegmentView;
import com.yy.mobile.rollingtextview.RollingTextView;

public final class LayoutAiChangerDrawpanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AiChangerMainCanvas aiChangerCanvas;

    @NonNull
    public final ImageView changerClear;

    @NonNull
    public final ImageView changerSegment;

    @NonNull
    public final ChangerSegmentView changerSegmentView;

    @NonNull
    public final ImageView creditCountIcon;

    @NonNull
    public final LottieAnimationView creditCountLottie;

    /**
     * A ConstraintLayout Group controls the visibility of the views it references, so it is bound
     * here like any other child.
     */
    @NonNull
    public final Group drawMainGroup;

    /**
     * Stores a binding for an included layout, so the painter's own children are reached through
     * this nested object.
     */
    @NonNull
    public final LayoutPersonPainterBinding layoutPersonPainter;

    @NonNull
    public final LinearLayout llCredits;

    @NonNull
    public final RollingTextView reditsCount;

    private LayoutAiChangerDrawpanelBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull AiChangerMainCanvas aiChangerCanvas, @NonNull ImageView changerClear,
                                            @NonNull ImageView changerSegment,
                                            @NonNull ChangerSegmentView changerSegmentView, @NonNull ImageView creditCountIcon,
                                            @NonNull LottieAnimationView creditCountLottie, @NonNull Group drawMainGroup,
                                            @NonNull LayoutPersonPainterBinding layoutPersonPainter,
                                            @NonNull LinearLayout llCredits, @NonNull RollingTextView reditsCount) {
        this.rootView = rootView;
        this.aiChangerCanvas = aiChangerCanvas;
        this.changerClear = changerClear;
        this.changerSegment = changerSegment;
        this.changerSegmentView = changerSegmentView;
        this.creditCountIcon = creditCountIcon;
        this.creditCountLottie = creditCountLottie;
        this.drawMainGroup = drawMainGroup;
        this.layoutPersonPainter = layoutPersonPainter;
        this.llCredits = llCredits;
        this.reditsCount = reditsCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAiChangerDrawpanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAiChangerDrawpanelBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater create suitable layout parameters for the root. The
        // root is attached separately so that bind always gets the root rather than the parent.
        View root = inflater.inflate(R.layout.layout_ai_changer_drawpanel, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null because addView is invoked on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAiChangerDrawpanelBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.aiChangerCanvas;
            AiChangerMainCanvas aiChangerCanvas = ViewBindings.findChildViewById(rootView, id);
            if (aiChangerCanvas == null) {
                break missingId;
            }

            // Lookups run in the same order as the constructor arguments, and each reassigns id
            // first. After a break, id therefore names the child that was not found: if
            // changerClear is missing while aiChangerCanvas exists, the message names
            // changerClear.
            id = R.id.changerClear;
            ImageView changerClear = ViewBindings.findChildViewById(rootView, id);
            if (changerClear == null) {
                break missingId;
            }

            id = R.id.changerSegment;
            ImageView changerSegment = ViewBindings.findChildViewById(rootView, id);
            if (changerSegment == null) {
                break missingId;
            }

            id = R.id.changerSegmentView;
            ChangerSegmentView changerSegmentView = ViewBindings.findChildViewById(rootView, id);
            if (changerSegmentView == null) {
                break missingId;
            }

            id = R.id.credit_count_icon;
            ImageView creditCountIcon = ViewBindings.findChildViewById(rootView, id);
            if (creditCountIcon == null) {
                break missingId;
            }

            id = R.id.credit_count_lottie;
            LottieAnimationView creditCountLottie = ViewBindings.findChildViewById(rootView, id);
            if (creditCountLottie == null) {
                break missingId;
            }

            id = R.id.drawMainGroup;
            Group drawMainGroup = ViewBindings.findChildViewById(rootView, id);
            if (drawMainGroup == null) {
                break missingId;
            }

            id = R.id.layoutPersonPainter;
            // The include is fetched as a plain View and passed to its own binding's bind below.
            View layoutPersonPainter = ViewBindings.findChildViewById(rootView, id);
            if (layoutPersonPainter == null) {
                break missingId;
            }
            // The nested bind runs before ll_credits and redits_count are checked, so an exception
            // from it surfaces ahead of any missing-id report for those two.
            LayoutPersonPainterBinding binding_layoutPersonPainter = LayoutPersonPainterBinding.bind(layoutPersonPainter);

            id = R.id.ll_credits;
            LinearLayout llCredits = ViewBindings.findChildViewById(rootView, id);
            if (llCredits == null) {
                break missingId;
            }

            // This is the last lookup; only when it succeeds does control reach the return and
            // skip the error path.
            id = R.id.redits_count;
            RollingTextView reditsCount = ViewBindings.findChildViewById(rootView, id);
            if (reditsCount == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException. The
            // person-painter field receives the nested binding rather than the raw view.
            return new LayoutAiChangerDrawpanelBinding((ConstraintLayout) rootView, aiChangerCanvas,
                    changerClear, changerSegment, changerSegmentView, creditCountIcon, creditCountLottie,
                    drawMainGroup, binding_layoutPersonPainter, llCredits, reditsCount);
        }
        // getResourceName turns the numeric id into its resource name, so the exception message
        // identifies the missing view readably.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
