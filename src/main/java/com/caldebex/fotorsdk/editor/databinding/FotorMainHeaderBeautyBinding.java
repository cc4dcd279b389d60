/*
 * Binds the header views of the fotor_main_header_beauty layout, whose views are inflated straight
 * into a caller-supplied parent instead of under a root built here. For that reason the only
 * inflate overload requires a parent, attaches the layout to it and binds the parent itself, so
 * getRoot returns the parent that was passed in. bind then finds the back, undo, redo and apply
 * buttons, the share and open images and the other header views by id, and throws naming the first
 * one missing.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.FotorSaveButton;

public final class FotorMainHeaderBeautyBinding implements ViewBinding {
    /**
     * Kept as a plain View with no cast, since the root is whatever parent the layout was inflated
     * into.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView activityView;

    @NonNull
    public final FotorSaveButton fotorMainApply;

    @NonNull
    public final FotorImageButton fotorMainBtnBack;

    @NonNull
    public final FotorImageButton fotorMainBtnRedo;

    @NonNull
    public final FotorImageButton fotorMainBtnUndo;

    @NonNull
    public final ImageView fotorMainHeaderOpen;

    @NonNull
    public final ImageView fotorMainHeaderShare;

    @NonNull
    public final FrameLayout fotorMainHeaderShareLayout;

    @NonNull
    public final View shareNew;

    private FotorMainHeaderBeautyBinding(@NonNull View rootView, @NonNull ImageView activityView,
            @NonNull FotorSaveButton fotorMainApply,
            @NonNull FotorImageButton fotorMainBtnBack,
            @NonNull FotorImageButton fotorMainBtnRedo,
            @NonNull FotorImageButton fotorMainBtnUndo, @NonNull ImageView fotorMainHeaderOpen,
            @NonNull ImageView fotorMainHeaderShare,
            @NonNull FrameLayout fotorMainHeaderShareLayout, @NonNull View shareNew) {
        this.rootView = rootView;
        this.activityView = activityView;
        this.fotorMainApply = fotorMainApply;
        this.fotorMainBtnBack = fotorMainBtnBack;
        this.fotorMainBtnRedo = fotorMainBtnRedo;
        this.fotorMainBtnUndo = fotorMainBtnUndo;
        this.fotorMainHeaderOpen = fotorMainHeaderOpen;
        this.fotorMainHeaderShare = fotorMainHeaderShare;
        this.fotorMainHeaderShareLayout = fotorMainHeaderShareLayout;
        this.shareNew = shareNew;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * No overload without a parent exists, because the layout's views go into parent rather than
     * under a root created by this call.
     */
    @NonNull
    public static FotorMainHeaderBeautyBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked explicitly because @NonNull is not enforced at run time; a null parent fails
        // here with the message parent instead of inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This two-argument inflate attaches the inflated content to parent; its return value is
        // not kept because bind searches parent directly.
        inflater.inflate(R.layout.fotor_main_header_beauty, parent);
        // Binding parent means the lookups run over all of its descendants, including any views it
        // already held before this call.
        return bind(parent);
    }

    @NonNull
    public static FotorMainHeaderBeautyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in declaration order; if activityView is absent the error names
            // activityView even when other views are missing too.
            id = R.id.activityView;
            ImageView activityView = ViewBindings.findChildViewById(rootView, id);
            if (activityView == null) {
                break missingId;
            }

            id = R.id.fotor_main_apply;
            FotorSaveButton fotorMainApply = ViewBindings.findChildViewById(rootView, id);
            if (fotorMainApply == null) {
                break missingId;
            }

            id = R.id.fotor_main_btn_back;
            FotorImageButton fotorMainBtnBack = ViewBindings.findChildViewById(rootView, id);
            if (fotorMainBtnBack == null) {
                break missingId;
            }

            id = R.id.fotor_main_btn_redo;
            FotorImageButton fotorMainBtnRedo = ViewBindings.findChildViewById(rootView, id);
            if (fotorMainBtnRedo == null) {
                break missingId;
            }

            id = R.id.fotor_main_btn_undo;
            FotorImageButton fotorMainBtnUndo = ViewBindings.findChildViewById(rootView, id);
            if (fotorMainBtnUndo == null) {
                break missingId;
            }

            id = R.id.fotor_main_header_open;
            ImageView fotorMainHeaderOpen = ViewBindings.findChildViewById(rootView, id);
            if (fotorMainHeaderOpen == null) {
                break missingId;
            }

            id = R.id.fotor_main_header_share;
            ImageView fotorMainHeaderShare = ViewBindings.findChildViewById(rootView, id);
            if (fotorMainHeaderShare == null) {
                break missingId;
            }

            id = R.id.fotor_main_header_share_layout;
            FrameLayout fotorMainHeaderShareLayout = ViewBindings.findChildViewById(rootView, id);
            if (fotorMainHeaderShareLayout == null) {
                break missingId;
            }

            id = R.id.share_new;
            View shareNew = ViewBindings.findChildViewById(rootView, id);
            if (shareNew == null) {
                break missingId;
            }

            // rootView is passed as is; there is no cast here, so any View type can serve as the
            // root.
            return new FotorMainHeaderBeautyBinding(rootView, activityView, fotorMainApply,
                    fotorMainBtnBack, fotorMainBtnRedo, fotorMainBtnUndo, fotorMainHeaderOpen,
                    fotorMainHeaderShare, fotorMainHeaderShareLayout, shareNew);
        }
        // Example: a parent that lacks share_new passes the first eight lookups, then id holds
        // R.id.share_new and the message ends in id/share_new.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
