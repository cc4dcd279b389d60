/*
 * Gives final references to two buttons and two FotorTextView fields found in a dialog layout
 * under a ConstraintLayout root. inflate inflates the layout and passes it to bind, which searches
 * for the four IDs in order. bind builds the object only when every one is found; otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

/**
 * A view Binding class for layout: R.layout.dialog_server_protocol_confirm
 */
public final class DialogServerProtocolConfirmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FotorButton btnApply;

    @NonNull
    public final FotorButton btnDeny;

    @NonNull
    public final FotorTextView t1;

    @NonNull
    public final FotorTextView t2;

    /**
     * Only bind constructs instances, after all four lookups succeed.
     */
    private DialogServerProtocolConfirmBinding(@NonNull ConstraintLayout rootView,
            @NonNull FotorButton btnApply, @NonNull FotorButton btnDeny,
            @NonNull FotorTextView t1, @NonNull FotorTextView t2) {
        this.rootView = rootView;
        this.btnApply = btnApply;
        this.btnDeny = btnDeny;
        this.t1 = t1;
        this.t2 = t2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogServerProtocolConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false); nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogServerProtocolConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's root, which bind needs; a parent
        // only provides layout params.
        View root = inflater.inflate(R.layout.dialog_server_protocol_confirm, parent, false);
        // Requires a non-null parent when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogServerProtocolConfirmBinding bind(@NonNull View rootView) {
        // Holds the most recent ID looked up, which is the missing one when a break happens.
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

            id = R.id.t1;
            FotorTextView t1 = ViewBindings.findChildViewById(rootView, id);
            if (t1 == null) {
                break missingId;
            }

            id = R.id.t2;
            FotorTextView t2 = ViewBindings.findChildViewById(rootView, id);
            if (t2 == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
            return new DialogServerProtocolConfirmBinding((ConstraintLayout) rootView, btnApply,
                    btnDeny, t1, t2);
        }
        // For example, if btn_apply, btn_deny and t1 are found but t2 is absent, the message ends
        // with t2's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
