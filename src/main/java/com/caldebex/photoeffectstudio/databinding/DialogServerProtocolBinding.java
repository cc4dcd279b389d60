/*
 * Collects the children of a dialog layout under a ConstraintLayout root: two buttons, a
 * FrameLayout and five FotorTextView fields. inflate creates the tree and hands it to bind, which
 * looks up the eight children by ID one after another. bind returns a new instance only when none
 * is missing. Any absent ID stops the lookups and becomes a NullPointerException carrying its
 * resource name.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

/**
 * A view Binding class for layout: R.layout.dialog_server_protocol
 */
public final class DialogServerProtocolBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FotorButton btnApply;

    @NonNull
    public final FotorButton btnDeny;

    /**
     * DialogServerProtocolChinaBinding types the same ID as a ScrollView, so code shared by the
     * two bindings cannot assume one class for content.
     */
    @NonNull
    public final FrameLayout content;

    @NonNull
    public final FotorTextView content2;

    @NonNull
    public final FotorTextView content3;

    @NonNull
    public final FotorTextView content4;

    @NonNull
    public final FotorTextView content5;

    @NonNull
    public final FotorTextView t1;

    /**
     * Only bind calls this, so all eight view arguments are non-null.
     */
    private DialogServerProtocolBinding(@NonNull ConstraintLayout rootView,
            @NonNull FotorButton btnApply, @NonNull FotorButton btnDeny,
            @NonNull FrameLayout content, @NonNull FotorTextView content2,
            @NonNull FotorTextView content3, @NonNull FotorTextView content4,
            @NonNull FotorTextView content5, @NonNull FotorTextView t1) {
        this.rootView = rootView;
        this.btnApply = btnApply;
        this.btnDeny = btnDeny;
        this.content = content;
        this.content2 = content2;
        this.content3 = content3;
        this.content4 = content4;
        this.content5 = content5;
        this.t1 = t1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogServerProtocolBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: no parent is used and nothing is added.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogServerProtocolBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater returns the layout root and the parent only shapes
        // its layout params. Adding the view is left to the next step.
        View root = inflater.inflate(R.layout.dialog_server_protocol, parent, false);
        // parent must not be null here, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogServerProtocolBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so the labelled break leaves it pointing at the view that
        // was not found.
        int id;
        missingId: {
            id = R.id.btn_apply;
            FotorButton btnApply = ViewBindings.findChildViewById(rootView, id);
            if (btnApply == null) {
                break missingId;
            }

            id = R.id.btn_deny;
            FotorButton btnDeny = ViewBindings.findChildViewById(rootView, id);
            if (btnDeny == null) {
                break missingId;
            }

            id = R.id.content;
            // The lookup result is cast to FrameLayout. If the layout puts a different view class
            // under content, this throws ClassCastException instead of reporting a missing ID.
            FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.content2;
            FotorTextView content2 = ViewBindings.findChildViewById(rootView, id);
            if (content2 == null) {
                break missingId;
            }

            id = R.id.content3;
            FotorTextView content3 = ViewBindings.findChildViewById(rootView, id);
            if (content3 == null) {
                break missingId;
            }

            id = R.id.content4;
            FotorTextView content4 = ViewBindings.findChildViewById(rootView, id);
            if (content4 == null) {
                break missingId;
            }

            id = R.id.content5;
            FotorTextView content5 = ViewBindings.findChildViewById(rootView, id);
            if (content5 == null) {
                break missingId;
            }

            id = R.id.t1;
            FotorTextView t1 = ViewBindings.findChildViewById(rootView, id);
            if (t1 == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast fails.
            return new DialogServerProtocolBinding((ConstraintLayout) rootView, btnApply, btnDeny,
                    content, content2, content3, content4, content5, t1);
        }
        // For example, if btn_apply through content3 are found but content4 is not, id holds
        // content4 here. The message ends with its resource name, and content5 and t1 are not
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
