/*
 * Binds the staggered image item variant without a check box. It has the same RelativeLayout root
 * with image, frame layout and date fields, plus a hint TextView. bind resolves the four children
 * in order and builds the holder only when all are found; otherwise it throws a
 * NullPointerException naming the missing ID.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.etsy.staggeredgrid.util.DynamicHeightImageView;
import com.caldebex.photoeffectstudio.R;

public final class UploadedStaggerdImagsNoSelectionItemBinding implements ViewBinding {

    public final DynamicHeightImageView ivPhoto;

    public final FrameLayout noSelectionLayout;

    private final RelativeLayout rootView;

    public final FotorTextView tvDate;

    /**
     * Typed as the framework TextView, while tvDate is a FotorTextView, so only TextView methods
     * are available through this field.
     */
    public final TextView tvHint;

    private UploadedStaggerdImagsNoSelectionItemBinding(RelativeLayout relativeLayout, DynamicHeightImageView dynamicHeightImageView, FrameLayout frameLayout, FotorTextView fotorTextView, TextView textView) {
        this.rootView = relativeLayout;
        this.ivPhoto = dynamicHeightImageView;
        this.noSelectionLayout = frameLayout;
        this.tvDate = fotorTextView;
        this.tvHint = textView;
    }

    public static UploadedStaggerdImagsNoSelectionItemBinding bind(View view) {
        // Lookup order decides which ID is reported when several are absent. If both iv_photo and
        // tv_hint are missing, only iv_photo appears in the message, because the nested checks
        // stop at the first null.
        int i = R.id.iv_photo;
        DynamicHeightImageView dynamicHeightImageView = (DynamicHeightImageView) ViewBindings.findChildViewById(view, R.id.iv_photo);
        if (dynamicHeightImageView != null) {
            i = R.id.no_selection_layout;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.no_selection_layout);
            if (frameLayout != null) {
                i = R.id.tv_date;
                FotorTextView fotorTextView = (FotorTextView) ViewBindings.findChildViewById(view, R.id.tv_date);
                if (fotorTextView != null) {
                    i = R.id.tv_hint;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_hint);
                    if (textView != null) {
                        // The cast to RelativeLayout comes after all lookups, so a root of another
                        // type raises ClassCastException only when every child exists.
                        return new UploadedStaggerdImagsNoSelectionItemBinding((RelativeLayout) view, dynamicHeightImageView, frameLayout, fotorTextView, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static UploadedStaggerdImagsNoSelectionItemBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching, so the caller must add getRoot to a
        // container itself.
        return inflate(layoutInflater, null, false);
    }

    public static UploadedStaggerdImagsNoSelectionItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.uploaded_staggerd_imags_no_selection_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
