/*
 * Binds the item_change_eye_face layout, whose root is a RoundConstraintLayout holding the ivFace
 * image and the viewSelected view. inflate creates the tree and forwards it to bind; bind may also
 * be called on a tree inflated elsewhere, and it returns a holder only when both children are
 * present.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.RoundConstraintLayout;

public final class ItemChangeEyeFaceBinding implements ViewBinding {
    @NonNull
    private final RoundConstraintLayout rootView;

    @NonNull
    public final ImageView ivFace;

    @NonNull
    public final View viewSelected;

    private ItemChangeEyeFaceBinding(@NonNull RoundConstraintLayout rootView,
            @NonNull ImageView ivFace, @NonNull View viewSelected) {
        this.rootView = rootView;
        this.ivFace = ivFace;
        this.viewSelected = viewSelected;
    }

    @Override
    @NonNull
    public RoundConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChangeEyeFaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChangeEyeFaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; when attachToParent is true the view is added
        // afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_change_eye_face, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChangeEyeFaceBinding bind(@NonNull View rootView) {
        int id;
        // On a null lookup the break skips the constructor and reaches the throw with id still set
        // to the view that failed, ivFace checked first, then viewSelected.
        missingId: {
            id = R.id.ivFace;
            ImageView ivFace = ViewBindings.findChildViewById(rootView, id);
            if (ivFace == null) {
                break missingId;
            }

            id = R.id.viewSelected;
            View viewSelected = ViewBindings.findChildViewById(rootView, id);
            if (viewSelected == null) {
                break missingId;
            }

            return new ItemChangeEyeFaceBinding((RoundConstraintLayout) rootView, ivFace,
                    viewSelected);
        }
        // The exception text carries the resource name of that id, not its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
