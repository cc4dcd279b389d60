/*
 * Gives typed access to the seven child views of the item_ai_generator_type layout and to its
 * ConstraintLayout root, which is also exposed as aiGeneratorTypeBack. inflate creates the layout,
 * optionally adds it to a parent, and passes the root to bind. bind looks up the children in a
 * fixed order and builds the instance only if all of them exist; at the first miss it throws an
 * exception naming that view's ID. Each lookup is cast to the declared field type, so a layout
 * whose view has another class fails with ClassCastException rather than with the missing-view
 * error.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mivavik.fast.view.rounded.RoundedView;
import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemAiGeneratorTypeBinding implements ViewBinding {
    /**
     * Holds the same object as rootView, because bind passes the cast root for both arguments.
     */
    public final ConstraintLayout aiGeneratorTypeBack;
    public final TextView aiGeneratorTypeTitle;
    public final RoundedImageView icon;
    public final LottieAnimationView lottieIcon;
    public final RoundedView maskView;
    public final ImageView proIcon;
    private final ConstraintLayout rootView;
    /**
     * Declared as plain View, and bind does not cast it, so any view class with the selectView ID
     * is accepted.
     */
    public final View selectView;
    public final RoundedImageView tagIcon;

    private ItemAiGeneratorTypeBinding(ConstraintLayout rootView, ConstraintLayout aiGeneratorTypeBack, TextView aiGeneratorTypeTitle, RoundedImageView icon, LottieAnimationView lottieIcon, RoundedView maskView, ImageView proIcon, View selectView, RoundedImageView tagIcon) {
        this.rootView = rootView;
        this.aiGeneratorTypeBack = aiGeneratorTypeBack;
        this.aiGeneratorTypeTitle = aiGeneratorTypeTitle;
        this.icon = icon;
        this.lottieIcon = lottieIcon;
        this.maskView = maskView;
        this.proIcon = proIcon;
        this.selectView = selectView;
        this.tagIcon = tagIcon;
    }

    public static ItemAiGeneratorTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemAiGeneratorTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so parent only supplies layout params. addView below
        // attaches the root and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_ai_generator_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAiGeneratorTypeBinding bind(View rootView) {
        // The root is cast before any child lookup, so the wrong root type is reported before any
        // missing child.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        // id is updated before each lookup, so after the nested checks it holds the ID that
        // failed.
        int id = R.id.ai_generator_type_title;
        // findChildViewById returns null when no descendant has the ID. The null checks below stop
        // at the first such case.
        TextView aiGeneratorTypeTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.ai_generator_type_title);
        if (aiGeneratorTypeTitle != null) {
            id = R.id.icon;
            RoundedImageView icon = (RoundedImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
            if (icon != null) {
                id = R.id.lottieIcon;
                LottieAnimationView lottieIcon = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.lottieIcon);
                if (lottieIcon != null) {
                    id = R.id.maskView;
                    RoundedView maskView = (RoundedView) ViewBindings.findChildViewById(rootView, R.id.maskView);
                    if (maskView != null) {
                        id = R.id.pro_icon;
                        ImageView proIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.pro_icon);
                        if (proIcon != null) {
                            id = R.id.selectView;
                            // This is the only lookup here without a cast, which matches the plain
                            // View type of selectView.
                            View selectView = ViewBindings.findChildViewById(rootView, R.id.selectView);
                            if (selectView != null) {
                                id = R.id.tag_icon;
                                RoundedImageView tagIcon = (RoundedImageView) ViewBindings.findChildViewById(rootView, R.id.tag_icon);
                                if (tagIcon != null) {
                                    // Reached only after all seven lookups return non-null.
                                    return new ItemAiGeneratorTypeBinding(constraintLayout, constraintLayout, aiGeneratorTypeTitle, icon, lottieIcon, maskView, proIcon, selectView, tagIcon);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with the title, icon and lottieIcon found but maskView absent, id is
        // R.id.maskView, and getResourceName turns it into a name of the form package:id/maskView
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same ConstraintLayout held in aiGeneratorTypeBack.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
