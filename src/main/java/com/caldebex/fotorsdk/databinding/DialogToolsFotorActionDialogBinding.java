/*
 * Binds the dialog_tools_fotor_action_dialog layout: inflation yields a LinearLayout root, and
 * bind finds a check box, two FotorButton views and two FotorTextView views beneath it and keeps
 * them in final public fields. Both inflate overloads end in bind. A caller therefore gets either
 * a binding with all five children present or a NullPointerException naming the first missing id.
 * Callers read the fields straight after construction, and nothing here reassigns them.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorButton;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class DialogToolsFotorActionDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox fotorActionDialogButtonCkb;

    @NonNull
    public final FotorButton fotorActionDialogButtonNev;

    @NonNull
    public final FotorButton fotorActionDialogButtonPov;

    @NonNull
    public final FotorTextView fotorActionDialogContent;

    @NonNull
    public final FotorTextView fotorActionDialogTitle;

    /**
     * Private, so instances come only from bind, which has already rejected every null child
     * before calling it.
     */
    private DialogToolsFotorActionDialogBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox fotorActionDialogButtonCkb,
            @NonNull FotorButton fotorActionDialogButtonNev,
            @NonNull FotorButton fotorActionDialogButtonPov,
            @NonNull FotorTextView fotorActionDialogContent,
            @NonNull FotorTextView fotorActionDialogTitle) {
        this.rootView = rootView;
        this.fotorActionDialogButtonCkb = fotorActionDialogButtonCkb;
        this.fotorActionDialogButtonNev = fotorActionDialogButtonNev;
        this.fotorActionDialogButtonPov = fotorActionDialogButtonPov;
        this.fotorActionDialogContent = fotorActionDialogContent;
        this.fotorActionDialogTitle = fotorActionDialogTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogToolsFotorActionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogToolsFotorActionDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is done by hand below so that bind receives the layout root; inflating with
        // attach set to true would return the parent instead.
        View root = inflater.inflate(R.layout.dialog_tools_fotor_action_dialog, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogToolsFotorActionDialogBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.fotor_action_dialog_button_ckb;
            // findChildViewById searches the views under rootView, not rootView itself, so an id
            // on the root never satisfies a lookup.
            CheckBox fotorActionDialogButtonCkb = ViewBindings.findChildViewById(rootView, id);
            if (fotorActionDialogButtonCkb == null) {
                break missingId;
            }

            id = R.id.fotor_action_dialog_button_nev;
            FotorButton fotorActionDialogButtonNev = ViewBindings.findChildViewById(rootView, id);
            if (fotorActionDialogButtonNev == null) {
                break missingId;
            }

            id = R.id.fotor_action_dialog_button_pov;
            FotorButton fotorActionDialogButtonPov = ViewBindings.findChildViewById(rootView, id);
            if (fotorActionDialogButtonPov == null) {
                break missingId;
            }

            id = R.id.fotor_action_dialog_content;
            FotorTextView fotorActionDialogContent = ViewBindings.findChildViewById(rootView, id);
            if (fotorActionDialogContent == null) {
                break missingId;
            }

            id = R.id.fotor_action_dialog_title;
            FotorTextView fotorActionDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (fotorActionDialogTitle == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here with ClassCastException, even when
            // every child id was found.
            return new DialogToolsFotorActionDialogBinding((LinearLayout) rootView,
                    fotorActionDialogButtonCkb, fotorActionDialogButtonNev,
                    fotorActionDialogButtonPov, fotorActionDialogContent, fotorActionDialogTitle);
        }
        // getResourceName turns the int id into a readable package:type/entry name for the
        // message. It throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
