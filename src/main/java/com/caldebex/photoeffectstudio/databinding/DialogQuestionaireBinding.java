/*
 * Gives typed access to a dialog's panel, two images and three text views under a ConstraintLayout
 * root. inflate produces the view tree and passes it to bind. bind fetches the six children by ID
 * in a fixed order and builds the object only if all are found; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.RoundConstraintLayout;
import com.caldebex.photoeffectstudio.R;

/**
 * A view Binding class for layout: R.layout.dialog_questionaire
 */
public final class DialogQuestionaireBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled only with a view that is a RoundConstraintLayout; any other view class under this ID
     * fails the cast in bind.
     */
    @NonNull
    public final RoundConstraintLayout clPanel;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivDecor;

    @NonNull
    public final TextView tvBtn;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    /**
     * Reachable only through bind, which guarantees every argument is non-null.
     */
    private DialogQuestionaireBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundConstraintLayout clPanel, @NonNull ImageView ivClose,
            @NonNull ImageView ivDecor, @NonNull TextView tvBtn, @NonNull TextView tvDesc,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clPanel = clPanel;
        this.ivClose = ivClose;
        this.ivDecor = ivDecor;
        this.tvBtn = tvBtn;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogQuestionaireBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach; the caller places getRoot() wherever it is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogQuestionaireBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false means the returned view is the layout's own root,
        // which is what bind expects.
        View root = inflater.inflate(R.layout.dialog_questionaire, parent, false);
        if (attachToParent) {
            // The caller must pass a parent here; a null parent with attachToParent true throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogQuestionaireBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out of this block with id still set to its ID, skipping the
        // constructor.
        missingId: {
            id = R.id.clPanel;
            // The lookup's generic result is cast to the variable's type, so a view of another
            // class under this ID throws ClassCastException rather than reaching the missing-ID
            // path.
            RoundConstraintLayout clPanel = ViewBindings.findChildViewById(rootView, id);
            if (clPanel == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivDecor;
            ImageView ivDecor = ViewBindings.findChildViewById(rootView, id);
            if (ivDecor == null) {
                break missingId;
            }

            id = R.id.tvBtn;
            TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvBtn == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogQuestionaireBinding((ConstraintLayout) rootView, clPanel, ivClose,
                    ivDecor, tvBtn, tvDesc, tvTitle);
        }
        // For example, if clPanel, ivClose and ivDecor are found but tvBtn is absent, id still
        // holds tvBtn. The message then ends with its resource name, and tvDesc and tvTitle are
        // never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
