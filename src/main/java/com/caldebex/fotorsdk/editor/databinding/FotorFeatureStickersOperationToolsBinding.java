/*
 * Binds the sticker operation tools layout, a FrameLayout root holding a plain View, two
 * ImageViews, a ThumbCenterVerticalSeekBar, a RelativeLayout, a FotorStickerColorPicker and a
 * LinearLayout. Both inflate overloads end in bind, which looks up the seven children in field
 * order and returns a holder only when every one is present. The first absent ID aborts the search
 * and is named in a NullPointerException, and the IDs after it are never checked.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.widget.FotorStickerColorPicker;
import com.caldebex.fotorsdk.widget.ThumbCenterVerticalSeekBar;

public final class FotorFeatureStickersOperationToolsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View colorFilterView;

    @NonNull
    public final ImageView fotorAddStickers;

    /**
     * Typed as the custom seek bar class, so a different view class placed under this ID in the
     * layout fails the typed assignment in bind with a ClassCastException.
     */
    @NonNull
    public final ThumbCenterVerticalSeekBar fotorStickersAlphaSlider;

    @NonNull
    public final RelativeLayout fotorStickersButtonLayer;

    @NonNull
    public final FotorStickerColorPicker fotorStickersColorPicker;

    @NonNull
    public final ImageView fotorStoreButton;

    @NonNull
    public final LinearLayout slidersLayout;

    private FotorFeatureStickersOperationToolsBinding(@NonNull FrameLayout rootView,
            @NonNull View colorFilterView, @NonNull ImageView fotorAddStickers,
            @NonNull ThumbCenterVerticalSeekBar fotorStickersAlphaSlider,
            @NonNull RelativeLayout fotorStickersButtonLayer,
            @NonNull FotorStickerColorPicker fotorStickersColorPicker,
            @NonNull ImageView fotorStoreButton, @NonNull LinearLayout slidersLayout) {
        this.rootView = rootView;
        this.colorFilterView = colorFilterView;
        this.fotorAddStickers = fotorAddStickers;
        this.fotorStickersAlphaSlider = fotorStickersAlphaSlider;
        this.fotorStickersButtonLayer = fotorStickersButtonLayer;
        this.fotorStickersColorPicker = fotorStickersColorPicker;
        this.fotorStoreButton = fotorStoreButton;
        this.slidersLayout = slidersLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FotorFeatureStickersOperationToolsBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FotorFeatureStickersOperationToolsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params at inflation; attaching happens through the
        // addView below, so attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.fotor_feature_stickers_operation_tools, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FotorFeatureStickersOperationToolsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break always reports the step that failed; for example,
        // if only slidersLayout is absent, the six earlier lookups succeed, id ends as
        // R.id.slidersLayout, and the message names that resource.
        missingId: {
            id = R.id.colorFilterView;
            View colorFilterView = ViewBindings.findChildViewById(rootView, id);
            if (colorFilterView == null) {
                break missingId;
            }

            id = R.id.fotor_add_stickers;
            ImageView fotorAddStickers = ViewBindings.findChildViewById(rootView, id);
            if (fotorAddStickers == null) {
                break missingId;
            }

            id = R.id.fotor_stickers_alpha_slider;
            ThumbCenterVerticalSeekBar fotorStickersAlphaSlider = ViewBindings.findChildViewById(rootView, id);
            if (fotorStickersAlphaSlider == null) {
                break missingId;
            }

            id = R.id.fotor_stickers_button_layer;
            RelativeLayout fotorStickersButtonLayer = ViewBindings.findChildViewById(rootView, id);
            if (fotorStickersButtonLayer == null) {
                break missingId;
            }

            id = R.id.fotor_stickers_color_picker;
            FotorStickerColorPicker fotorStickersColorPicker = ViewBindings.findChildViewById(rootView, id);
            if (fotorStickersColorPicker == null) {
                break missingId;
            }

            id = R.id.fotor_store_button;
            ImageView fotorStoreButton = ViewBindings.findChildViewById(rootView, id);
            if (fotorStoreButton == null) {
                break missingId;
            }

            id = R.id.slidersLayout;
            LinearLayout slidersLayout = ViewBindings.findChildViewById(rootView, id);
            if (slidersLayout == null) {
                break missingId;
            }

            // The root is cast only after all seven lookups succeed, so a non-FrameLayout root
            // fails here with a ClassCastException rather than the missing-view error.
            return new FotorFeatureStickersOperationToolsBinding((FrameLayout) rootView,
                    colorFilterView, fotorAddStickers, fotorStickersAlphaSlider,
                    fotorStickersButtonLayer, fotorStickersColorPicker, fotorStoreButton,
                    slidersLayout);
        }
        // id always holds the constant from the last attempted lookup, because every step assigns
        // it before searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
