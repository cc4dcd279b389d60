/*
 * Binds the layout_post_edit_challenge_tip ConstraintLayout, holding a FotorButton and a TextView,
 * to typed fields. The inflate overloads create the tree without attaching it, add it to the
 * parent only on request, and pass it to bind. bind finds both children by id and throws a
 * NullPointerException naming whichever is missing first.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorButton;

public final class LayoutPostEditChallengeTipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FotorButton btnChallengeTipDialogBtn;

    @NonNull
    public final TextView btnChallengeTipDialogText;

    private LayoutPostEditChallengeTipBinding(@NonNull ConstraintLayout rootView,
            @NonNull FotorButton btnChallengeTipDialogBtn,
            @NonNull TextView btnChallengeTipDialogText) {
        this.rootView = rootView;
        this.btnChallengeTipDialogBtn = btnChallengeTipDialogBtn;
        this.btnChallengeTipDialogText = btnChallengeTipDialogText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPostEditChallengeTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root stays detached, and its XML
        // layout attributes have no parent to form layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPostEditChallengeTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_post_edit_challenge_tip, parent, false);
        // addView uses the layout params the inflater built from parent, so the root is added with
        // its XML sizes. Passing true with a null parent throws here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPostEditChallengeTipBinding bind(@NonNull View rootView) {
        int id;
        // The button is checked before the text, so if both are missing only
        // btn_challenge_tip_dialog_btn appears in the message.
        missingId: {
            id = R.id.btn_challenge_tip_dialog_btn;
            FotorButton btnChallengeTipDialogBtn = ViewBindings.findChildViewById(rootView, id);
            if (btnChallengeTipDialogBtn == null) {
                break missingId;
            }

            id = R.id.btn_challenge_tip_dialog_text;
            TextView btnChallengeTipDialogText = ViewBindings.findChildViewById(rootView, id);
            if (btnChallengeTipDialogText == null) {
                break missingId;
            }

            return new LayoutPostEditChallengeTipBinding((ConstraintLayout) rootView,
                    btnChallengeTipDialogBtn, btnChallengeTipDialogText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
