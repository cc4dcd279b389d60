/*
 * Binds the skin tool's undo/redo panel layout to typed references for its compare, redo and undo
 * image buttons. Callers either inflate the layout through one of the inflate overloads, which
 * both end in bind, or pass an already inflated root straight to bind. bind looks up each required
 * button in a fixed order and stops at the first one not found, so an instance exists only when
 * all three buttons were found under a ConstraintLayout root.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class FotorFeatureSkinRedoundoPanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton fotorSkinComparedButton;

    @NonNull
    public final ImageButton fotorSkinRedoButton;

    @NonNull
    public final ImageButton fotorSkinUndoButton;

    private FotorFeatureSkinRedoundoPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton fotorSkinComparedButton, @NonNull ImageButton fotorSkinRedoButton,
            @NonNull ImageButton fotorSkinUndoButton) {
        this.rootView = rootView;
        this.fotorSkinComparedButton = fotorSkinComparedButton;
        this.fotorSkinRedoButton = fotorSkinRedoButton;
        this.fotorSkinUndoButton = fotorSkinUndoButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FotorFeatureSkinRedoundoPanelBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FotorFeatureSkinRedoundoPanelBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the inflater can build layout params suited to it, but attaching
        // is left to the explicit addView below; when attachToParent is true, parent must be
        // non-null, since addView is called on it directly.
        View root = inflater.inflate(R.layout.fotor_feature_skin_redoundo_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FotorFeatureSkinRedoundoPanelBinding bind(@NonNull View rootView) {
        int id;
        // The label lets any failed lookup jump past the constructor to the shared error path,
        // with id still holding the ID that failed; if both redo and undo are absent, the message
        // names redo because it is checked first.
        missingId: {
            id = R.id.fotor_skin_compared_button;
            ImageButton fotorSkinComparedButton = ViewBindings.findChildViewById(rootView, id);
            if (fotorSkinComparedButton == null) {
                break missingId;
            }

            id = R.id.fotor_skin_redo_button;
            ImageButton fotorSkinRedoButton = ViewBindings.findChildViewById(rootView, id);
            if (fotorSkinRedoButton == null) {
                break missingId;
            }

            id = R.id.fotor_skin_undo_button;
            ImageButton fotorSkinUndoButton = ViewBindings.findChildViewById(rootView, id);
            if (fotorSkinUndoButton == null) {
                break missingId;
            }

            // The root is cast here, so a root that is not a ConstraintLayout fails with a
            // ClassCastException rather than the missing-view error.
            return new FotorFeatureSkinRedoundoPanelBinding((ConstraintLayout) rootView,
                    fotorSkinComparedButton, fotorSkinRedoButton, fotorSkinUndoButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
