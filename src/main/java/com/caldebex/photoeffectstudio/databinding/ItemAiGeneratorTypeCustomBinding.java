/*
 * Gives typed access to the item_ai_generator_type_custom layout: a title, two delete icons, an
 * icon, a mask view, a pro icon, a selection view and an unlock icon inside a ConstraintLayout
 * root. inflate creates and optionally attaches the layout, then passes the root to bind. bind
 * checks the eight children one by one and stops at the first that is missing, throwing an
 * exception with its resource name. The root is stored both as rootView and as
 * aiGeneratorTypeBack, so getRoot and that field return one object.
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

import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemAiGeneratorTypeCustomBinding implements ViewBinding {
    /**
     * Same object as rootView, because bind supplies the cast root for both constructor arguments.
     */
    public final ConstraintLayout aiGeneratorTypeBack;
    public final TextView aiGeneratorTypeTitle;
    public final ImageView deleteAuthor;
    public final ImageView deleteRightTop;
    public final RoundedImageView icon;
    /**
     * Declared as plain View, and bind looks it up without a cast, so any view class with the
     * maskView ID binds here.
     */
    public final View maskView;
    public final ImageView proIcon;
    private final ConstraintLayout rootView;
    public final View selectView;
    public final ImageView unlock;

    private ItemAiGeneratorTypeCustomBinding(ConstraintLayout rootView, ConstraintLayout aiGeneratorTypeBack, TextView aiGeneratorTypeTitle, ImageView deleteAuthor, ImageView deleteRightTop, RoundedImageView icon, View maskView, ImageView proIcon, View selectView, ImageView unlock) {
        this.rootView = rootView;
        this.aiGeneratorTypeBack = aiGeneratorTypeBack;
        this.aiGeneratorTypeTitle = aiGeneratorTypeTitle;
        this.deleteAuthor = deleteAuthor;
        this.deleteRightTop = deleteRightTop;
        this.icon = icon;
        this.maskView = maskView;
        this.proIcon = proIcon;
        this.selectView = selectView;
        this.unlock = unlock;
    }

    public static ItemAiGeneratorTypeCustomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemAiGeneratorTypeCustomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false leaves attaching to addView below. When attachToParent is true, parent must be
        // non-null or addView cannot be called.
        View root = inflater.inflate(R.layout.item_ai_generator_type_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAiGeneratorTypeCustomBinding bind(View rootView) {
        // Cast first, so a root that is not a ConstraintLayout throws ClassCastException before
        // any child is checked.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        // id is set just before each lookup, so when a check fails it already holds the missing
        // view's ID.
        int id = R.id.ai_generator_type_title;
        TextView aiGeneratorTypeTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.ai_generator_type_title);
        if (aiGeneratorTypeTitle != null) {
            id = R.id.deleteAuthor;
            ImageView deleteAuthor = (ImageView) ViewBindings.findChildViewById(rootView, R.id.deleteAuthor);
            if (deleteAuthor != null) {
                id = R.id.deleteRightTop;
                ImageView deleteRightTop = (ImageView) ViewBindings.findChildViewById(rootView, R.id.deleteRightTop);
                if (deleteRightTop != null) {
                    id = R.id.icon;
                    RoundedImageView icon = (RoundedImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
                    if (icon != null) {
                        id = R.id.maskView;
                        // No cast here, just as for selectView below, because both fields are
                        // declared as View.
                        View maskView = ViewBindings.findChildViewById(rootView, R.id.maskView);
                        if (maskView != null) {
                            id = R.id.pro_icon;
                            ImageView proIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.pro_icon);
                            if (proIcon != null) {
                                id = R.id.selectView;
                                View selectView = ViewBindings.findChildViewById(rootView, R.id.selectView);
                                if (selectView != null) {
                                    id = R.id.unlock;
                                    ImageView unlock = (ImageView) ViewBindings.findChildViewById(rootView, R.id.unlock);
                                    if (unlock != null) {
                                        // Reached only when all eight lookups are non-null.
                                        return new ItemAiGeneratorTypeCustomBinding(constraintLayout, constraintLayout, aiGeneratorTypeTitle, deleteAuthor, deleteRightTop, icon, maskView, proIcon, selectView, unlock);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every view up to selectView is found but unlock is not, id is R.id.unlock,
        // and the message ends with a resource name of the form package:id/unlock.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the ConstraintLayout given to bind, the same object as aiGeneratorTypeBack.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
