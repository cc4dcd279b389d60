/*
 * Collects the five views of item_contour_view under its FrameLayout root: the
 * fx_effect_state_selected and res_pro frames, the rounded image, the selectAdjustIcon image and
 * the select_bord view. Inflation hands the tree to bind, which looks the children up one by one
 * and builds the holder only after all five are found; any gap becomes a NullPointerException.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemContourViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout fxEffectStateSelected;

    @NonNull
    public final RoundedImageView image;

    @NonNull
    public final FrameLayout resPro;

    @NonNull
    public final ImageView selectAdjustIcon;

    @NonNull
    public final View selectBord;

    private ItemContourViewBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout fxEffectStateSelected, @NonNull RoundedImageView image,
            @NonNull FrameLayout resPro, @NonNull ImageView selectAdjustIcon,
            @NonNull View selectBord) {
        this.rootView = rootView;
        this.fxEffectStateSelected = fxEffectStateSelected;
        this.image = image;
        this.resPro = resPro;
        this.selectAdjustIcon = selectAdjustIcon;
        this.selectBord = selectBord;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemContourViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemContourViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps parent-based layout params; the addView
        // step below attaches when asked and requires a non-null parent.
        View root = inflater.inflate(R.layout.item_contour_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemContourViewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order, fx_effect_state_selected, image, res_pro,
        // selectAdjustIcon, select_bord, and stop at the first null; id is set before each, so if
        // res_pro is missing the message names res_pro and the last two are never searched.
        missingId: {
            id = R.id.fx_effect_state_selected;
            FrameLayout fxEffectStateSelected = ViewBindings.findChildViewById(rootView, id);
            if (fxEffectStateSelected == null) {
                break missingId;
            }

            id = R.id.image;
            RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.res_pro;
            FrameLayout resPro = ViewBindings.findChildViewById(rootView, id);
            if (resPro == null) {
                break missingId;
            }

            id = R.id.selectAdjustIcon;
            ImageView selectAdjustIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectAdjustIcon == null) {
                break missingId;
            }

            id = R.id.select_bord;
            View selectBord = ViewBindings.findChildViewById(rootView, id);
            if (selectBord == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the cast requires the root to be a
            // FrameLayout.
            return new ItemContourViewBinding((FrameLayout) rootView, fxEffectStateSelected, image,
                    resPro, selectAdjustIcon, selectBord);
        }
        // getResourceName maps the id to its package-qualified name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
