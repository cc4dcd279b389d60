/*
 * Gives typed access to the child views of the item_ai_generator_ratio layout, either by inflating
 * it through inflate or by calling bind on an existing root. bind requires three child views,
 * looked up in the order icon, title, bord_view, and throws an exception naming the first one that
 * is absent. The root FrameLayout is also exposed as aiGeneratorRatioBack.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class ItemAiGeneratorRatioBinding implements ViewBinding {
    /**
     * Refers to the same object as rootView, because bind passes the cast root for both
     * constructor arguments.
     */
    public final FrameLayout aiGeneratorRatioBack;
    public final ImageView aiGeneratorRatioIcon;
    public final TextView aiGeneratorRatioTitle;
    public final ImageView bordView;
    private final FrameLayout rootView;

    private ItemAiGeneratorRatioBinding(FrameLayout rootView, FrameLayout aiGeneratorRatioBack, ImageView aiGeneratorRatioIcon, TextView aiGeneratorRatioTitle, ImageView bordView) {
        this.rootView = rootView;
        this.aiGeneratorRatioBack = aiGeneratorRatioBack;
        this.aiGeneratorRatioIcon = aiGeneratorRatioIcon;
        this.aiGeneratorRatioTitle = aiGeneratorRatioTitle;
        this.bordView = bordView;
    }

    public static ItemAiGeneratorRatioBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemAiGeneratorRatioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching the root, so parent only shapes its layout
        // params. addView attaches it below, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_ai_generator_ratio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAiGeneratorRatioBinding bind(View rootView) {
        // Cast before the lookups, so a root of the wrong type fails with ClassCastException
        // before any missing child is reported.
        FrameLayout frameLayout = (FrameLayout) rootView;
        // Example: if the icon and title exist but bord_view does not, id ends as R.id.bord_view
        // and the exception names that view.
        int id = R.id.ai_generator_ratio_icon;
        ImageView aiGeneratorRatioIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ai_generator_ratio_icon);
        if (aiGeneratorRatioIcon != null) {
            id = R.id.ai_generator_ratio_title;
            TextView aiGeneratorRatioTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.ai_generator_ratio_title);
            if (aiGeneratorRatioTitle != null) {
                id = R.id.bord_view;
                ImageView bordView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.bord_view);
                if (bordView != null) {
                    // Reached only when all three lookups returned non-null views.
                    return new ItemAiGeneratorRatioBinding(frameLayout, frameLayout, aiGeneratorRatioIcon, aiGeneratorRatioTitle, bordView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
