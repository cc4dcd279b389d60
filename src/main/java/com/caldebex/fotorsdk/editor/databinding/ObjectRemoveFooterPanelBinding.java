/*
 * Wraps the inflated object-removal footer panel layout and exposes each of its eighteen named
 * child views as a final public field, so callers reach them without repeated lookups. Both
 * inflate overloads inflate the layout and hand the root to bind. bind resolves every child id in
 * a fixed order and either builds the holder or throws, naming the first id it could not find. The
 * fields are final and set once, and the class holds no state beyond the root and these view
 * references.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.objectremover.ObjectRemoveModeView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.ThumbCenterVerticalSeekBar;

public final class ObjectRemoveFooterPanelBinding implements ViewBinding {
    /**
     * The layout's top-level view, returned by getRoot; bind casts the passed view to
     * ConstraintLayout, so the layout's root must be one.
     */
    private final ConstraintLayout rootView;

    public final ImageView ivEraser;

    public final ImageView ivPaint;

    public final ImageView ivPro;

    public final ImageView ivSegment;

    public final LinearLayout layoutEarser;

    public final LinearLayout layoutPaint;

    public final LinearLayout layoutSegment;

    public final LinearLayout llMenus;

    public final LinearLayout llSeekBar;

    public final ConstraintLayout llStart;

    public final ThumbCenterVerticalSeekBar sizeSeekbar;

    public final FotorTextView startButton;

    public final LottieAnimationView startLottie;

    public final TextView tvEraser;

    public final TextView tvPaint;

    public final TextView tvSegment;

    public final TextView tvSize;

    public final ObjectRemoveModeView viewMode;

    /**
     * Private so that bind is the only way to build an instance, which guarantees every field is
     * non-null.
     */
    private ObjectRemoveFooterPanelBinding(ConstraintLayout rootView, ImageView ivEraser,
            ImageView ivPaint, ImageView ivPro, ImageView ivSegment, LinearLayout layoutEarser,
            LinearLayout layoutPaint, LinearLayout layoutSegment, LinearLayout llMenus,
            LinearLayout llSeekBar, ConstraintLayout llStart, ThumbCenterVerticalSeekBar sizeSeekbar,
            FotorTextView startButton, LottieAnimationView startLottie, TextView tvEraser,
            TextView tvPaint, TextView tvSegment, TextView tvSize, ObjectRemoveModeView viewMode) {
        this.rootView = rootView;
        this.ivEraser = ivEraser;
        this.ivPaint = ivPaint;
        this.ivPro = ivPro;
        this.ivSegment = ivSegment;
        this.layoutEarser = layoutEarser;
        this.layoutPaint = layoutPaint;
        this.layoutSegment = layoutSegment;
        this.llMenus = llMenus;
        this.llSeekBar = llSeekBar;
        this.llStart = llStart;
        this.sizeSeekbar = sizeSeekbar;
        this.startButton = startButton;
        this.startLottie = startLottie;
        this.tvEraser = tvEraser;
        this.tvPaint = tvPaint;
        this.tvSegment = tvSegment;
        this.tvSize = tvSize;
        this.viewMode = viewMode;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is left
     * detached; callers add it themselves.
     */
    public static ObjectRemoveFooterPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ObjectRemoveFooterPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false here and adding the view by hand below still lets the inflater build
        // layout parameters from parent when one is given, while keeping the returned view as the
        // panel root rather than the parent.
        View root = inflater.inflate(R.layout.object_remove_footer_panel, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException with the resource name of the first missing id; for example, if
     * iv_eraser and iv_paint are found but ivPro is absent, id holds R.id.ivPro when the block is
     * left and the message names that id.
     */
    public static ObjectRemoveFooterPanelBinding bind(View rootView) {
        // Holds the id currently being looked up, so that after a break it identifies which view
        // was missing.
        int id;
        // Any failed lookup breaks out of this labeled block, skipping the constructor call and
        // falling through to the error path below; only a full run of lookups reaches the return.
        missingId: {
            id = R.id.iv_eraser;
            // ViewBindings.findChildViewById searches the root's child views, not the root itself,
            // and returns null when nothing matches.
            ImageView ivEraser = ViewBindings.findChildViewById(rootView, id);
            if (ivEraser == null) {
                break missingId;
            }

            id = R.id.iv_paint;
            ImageView ivPaint = ViewBindings.findChildViewById(rootView, id);
            if (ivPaint == null) {
                break missingId;
            }

            id = R.id.ivPro;
            ImageView ivPro = ViewBindings.findChildViewById(rootView, id);
            if (ivPro == null) {
                break missingId;
            }

            id = R.id.ivSegment;
            ImageView ivSegment = ViewBindings.findChildViewById(rootView, id);
            if (ivSegment == null) {
                break missingId;
            }

            id = R.id.layout_earser;
            LinearLayout layoutEarser = ViewBindings.findChildViewById(rootView, id);
            if (layoutEarser == null) {
                break missingId;
            }

            id = R.id.layout_paint;
            LinearLayout layoutPaint = ViewBindings.findChildViewById(rootView, id);
            if (layoutPaint == null) {
                break missingId;
            }

            id = R.id.layoutSegment;
            LinearLayout layoutSegment = ViewBindings.findChildViewById(rootView, id);
            if (layoutSegment == null) {
                break missingId;
            }

            id = R.id.llMenus;
            LinearLayout llMenus = ViewBindings.findChildViewById(rootView, id);
            if (llMenus == null) {
                break missingId;
            }

            id = R.id.llSeekBar;
            LinearLayout llSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (llSeekBar == null) {
                break missingId;
            }

            id = R.id.llStart;
            ConstraintLayout llStart = ViewBindings.findChildViewById(rootView, id);
            if (llStart == null) {
                break missingId;
            }

            id = R.id.size_seekbar;
            ThumbCenterVerticalSeekBar sizeSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (sizeSeekbar == null) {
                break missingId;
            }

            id = R.id.start_button;
            FotorTextView startButton = ViewBindings.findChildViewById(rootView, id);
            if (startButton == null) {
                break missingId;
            }

            id = R.id.startLottie;
            LottieAnimationView startLottie = ViewBindings.findChildViewById(rootView, id);
            if (startLottie == null) {
                break missingId;
            }

            id = R.id.tv_eraser;
            TextView tvEraser = ViewBindings.findChildViewById(rootView, id);
            if (tvEraser == null) {
                break missingId;
            }

            id = R.id.tv_paint;
            TextView tvPaint = ViewBindings.findChildViewById(rootView, id);
            if (tvPaint == null) {
                break missingId;
            }

            id = R.id.tvSegment;
            TextView tvSegment = ViewBindings.findChildViewById(rootView, id);
            if (tvSegment == null) {
                break missingId;
            }

            id = R.id.tv_size;
            TextView tvSize = ViewBindings.findChildViewById(rootView, id);
            if (tvSize == null) {
                break missingId;
            }

            id = R.id.viewMode;
            ObjectRemoveModeView viewMode = ViewBindings.findChildViewById(rootView, id);
            if (viewMode == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound view is not a ConstraintLayout.
            return new ObjectRemoveFooterPanelBinding((ConstraintLayout) rootView, ivEraser, ivPaint,
                    ivPro, ivSegment, layoutEarser, layoutPaint, layoutSegment, llMenus, llSeekBar,
                    llStart, sizeSeekbar, startButton, startLottie, tvEraser, tvPaint, tvSegment,
                    tvSize, viewMode);
        }
        // getResourceName turns the numeric id into its package:type/entry form so the exception
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
