/*
 * Binds the staggered image item layout, whose root is a RelativeLayout, to fields for a check
 * box, a dynamic height image, a frame layout and a date text. The inflate overloads create the
 * tree and pass it to bind. bind looks up the four children in a fixed order and stops at the
 * first one that is missing.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.etsy.staggeredgrid.util.DynamicHeightImageView;
import com.caldebex.photoeffectstudio.R;

public final class UploadedStaggerdImagsItemBinding implements ViewBinding {

    public final AppCompatCheckBox cbImage;

    public final DynamicHeightImageView ivPhoto;

    public final FrameLayout noSelectionLayout;

    /**
     * Held privately and exposed through getRoot, which returns it typed as RelativeLayout so
     * callers need no cast.
     */
    private final RelativeLayout rootView;

    public final FotorTextView tvDate;

    private UploadedStaggerdImagsItemBinding(RelativeLayout relativeLayout, AppCompatCheckBox appCompatCheckBox, DynamicHeightImageView dynamicHeightImageView, FrameLayout frameLayout, FotorTextView fotorTextView) {
        this.rootView = relativeLayout;
        this.cbImage = appCompatCheckBox;
        this.ivPhoto = dynamicHeightImageView;
        this.noSelectionLayout = frameLayout;
        this.tvDate = fotorTextView;
    }

    public static UploadedStaggerdImagsItemBinding bind(View view) {
        // i is reassigned before each lookup, so a null result makes the thrown message resolve
        // that view's ID. With cb_image and iv_photo present but no_selection_layout absent, the
        // message names no_selection_layout.
        int i = R.id.cb_image;
        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(view, R.id.cb_image);
        if (appCompatCheckBox != null) {
            i = R.id.iv_photo;
            DynamicHeightImageView dynamicHeightImageView = (DynamicHeightImageView) ViewBindings.findChildViewById(view, R.id.iv_photo);
            if (dynamicHeightImageView != null) {
                i = R.id.no_selection_layout;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.no_selection_layout);
                if (frameLayout != null) {
                    i = R.id.tv_date;
                    FotorTextView fotorTextView = (FotorTextView) ViewBindings.findChildViewById(view, R.id.tv_date);
                    if (fotorTextView != null) {
                        return new UploadedStaggerdImagsItemBinding((RelativeLayout) view, appCompatCheckBox, dynamicHeightImageView, frameLayout, fotorTextView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static UploadedStaggerdImagsItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static UploadedStaggerdImagsItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated with attachToRoot false, so the parent, when given, only supplies layout
        // parameters. Adding happens below only when z is true, and z true with a null viewGroup
        // fails at addView.
        View inflate = layoutInflater.inflate(R.layout.uploaded_staggerd_imags_item, viewGroup, false);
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
