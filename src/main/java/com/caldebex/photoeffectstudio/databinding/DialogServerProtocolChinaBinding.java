/*
 * Holds the children of a dialog layout that uses the same button IDs as
 * DialogServerProtocolBinding, but with a ScrollView under content and only content2 and content3
 * among the content text views. Either inflate overload inflates the layout and calls bind, which
 * looks up six children by ID in order. bind builds the unchanging holder only if all are present;
 * the first missing ID aborts binding with a NullPointerException naming it.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

/**
 * A view Binding class for layout: R.layout.dialog_server_protocol_china
 */
public final class DialogServerProtocolChinaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FotorButton btnApply;

    @NonNull
    public final FotorButton btnDeny;

    /**
     * Typed as ScrollView here, while DialogServerProtocolBinding types the same ID as a
     * FrameLayout.
     */
    @NonNull
    public final ScrollView content;

    @NonNull
    public final FotorTextView content2;

    @NonNull
    public final FotorTextView content3;

    @NonNull
    public final FotorTextView t1;

    /**
     * Private; bind is the only caller and passes views already checked for null.
     */
    private DialogServerProtocolChinaBinding(@NonNull ConstraintLayout rootView,
            @NonNull FotorButton btnApply, @NonNull FotorButton btnDeny, @NonNull ScrollView content,
            @NonNull FotorTextView content2, @NonNull FotorTextView content3,
            @NonNull FotorTextView t1) {
        this.rootView = rootView;
        this.btnApply = btnApply;
        this.btnDeny = btnDeny;
        this.content = content;
        this.content2 = content2;
        this.content3 = content3;
        this.t1 = t1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogServerProtocolChinaBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the returned root carries no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogServerProtocolChinaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the new root rather than the parent.
        View root = inflater.inflate(R.layout.dialog_server_protocol_china, parent, false);
        // This branch needs a non-null parent, otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogServerProtocolChinaBinding bind(@NonNull View rootView) {
        int id;
        // Every failed null check leaves this block early, with id holding the view just sought.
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
            // Assigning to ScrollView casts the found view, so a different class under content
            // throws ClassCastException.
            ScrollView content = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.t1;
            FotorTextView t1 = ViewBindings.findChildViewById(rootView, id);
            if (t1 == null) {
                break missingId;
            }

            return new DialogServerProtocolChinaBinding((ConstraintLayout) rootView, btnApply,
                    btnDeny, content, content2, content3, t1);
        }
        // For example, if only btn_apply exists, the break comes at btn_deny and the message ends
        // with btn_deny's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
