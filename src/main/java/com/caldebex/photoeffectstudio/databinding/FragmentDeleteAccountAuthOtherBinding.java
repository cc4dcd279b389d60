/*
 * Binds the fragment_delete_account_auth_other layout, which exposes no child views, only its
 * LinearLayout root. Because there are no ids to look up, bind checks only that the root is
 * present and casts it.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.photoeffectstudio.R;

public final class FragmentDeleteAccountAuthOtherBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private FragmentDeleteAccountAuthOtherBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeleteAccountAuthOtherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeleteAccountAuthOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_delete_account_auth_other, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeleteAccountAuthOtherBinding bind(@NonNull View rootView) {
        // The parameter is annotated non-null, but this explicit check still fails fast with a
        // named NullPointerException if null is passed.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the inflated root is not a LinearLayout.
        return new FragmentDeleteAccountAuthOtherBinding((LinearLayout) rootView);
    }
}
