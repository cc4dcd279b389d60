/*
 * Binds the fragment_delete_account_auth_emal layout to a holder that exposes its edit field and
 * its text view. Inflation and binding follow the same path: inflate the layout without attaching
 * it, attach it by hand if asked, then look up both children by id. A missing child stops binding
 * with a NullPointerException naming that id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorAnimHintEditTextView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class FragmentDeleteAccountAuthEmalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FotorAnimHintEditTextView deleteAccountEdit;

    @NonNull
    public final FotorTextView deleteAccountText;

    private FragmentDeleteAccountAuthEmalBinding(@NonNull LinearLayout rootView,
            @NonNull FotorAnimHintEditTextView deleteAccountEdit,
            @NonNull FotorTextView deleteAccountText) {
        this.rootView = rootView;
        this.deleteAccountEdit = deleteAccountEdit;
        this.deleteAccountText = deleteAccountText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeleteAccountAuthEmalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeleteAccountAuthEmalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view as the layout root, which bind needs
        // to cast to LinearLayout; attachment happens afterwards only when requested.
        View root = inflater.inflate(R.layout.fragment_delete_account_auth_emal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeleteAccountAuthEmalBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block exits early on the first absent view, leaving id set to that view's
        // id; e.g. if delete_account_edit is found but delete_account_text is not, the thrown
        // message names delete_account_text.
        missingId: {
            id = R.id.delete_account_edit;
            FotorAnimHintEditTextView deleteAccountEdit = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountEdit == null) {
                break missingId;
            }

            id = R.id.delete_account_text;
            FotorTextView deleteAccountText = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountText == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded; the cast requires the layout's root to be
            // a LinearLayout.
            return new FragmentDeleteAccountAuthEmalBinding((LinearLayout) rootView,
                    deleteAccountEdit, deleteAccountText);
        }
        // Runs only after a break, and converts the failing numeric id into its resource name for
        // the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
