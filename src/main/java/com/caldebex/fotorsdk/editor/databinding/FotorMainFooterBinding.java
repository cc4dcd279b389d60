/*
 * Gives typed access to the navigation and tools containers of the fotor_main_footer layout, whose
 * root is a FotorFooterContainer. The inflate overloads build the layout and hand its root to
 * bind, which looks up both containers by id and throws with the name of the first one absent; the
 * root is cast to FotorFooterContainer only when the binding is built.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorFooterContainer;

public final class FotorMainFooterBinding implements ViewBinding {

    @NonNull
    private final FotorFooterContainer rootView;

    @NonNull
    public final FrameLayout fotorNavigationContainer;

    @NonNull
    public final FrameLayout fotorToolsContainer;

    private FotorMainFooterBinding(@NonNull FotorFooterContainer rootView,
            @NonNull FrameLayout fotorNavigationContainer,
            @NonNull FrameLayout fotorToolsContainer) {
        this.rootView = rootView;
        this.fotorNavigationContainer = fotorNavigationContainer;
        this.fotorToolsContainer = fotorToolsContainer;
    }

    @Override
    @NonNull
    public FotorFooterContainer getRoot() {
        return rootView;
    }

    @NonNull
    public static FotorMainFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FotorMainFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; attaching is left to the check below, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fotor_main_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FotorMainFooterBinding bind(@NonNull View rootView) {
        int id;
        // A break jumps past the return to the throw, with id still set to the container that was
        // not found.
        missingId: {
            id = R.id.fotor_navigation_container;
            FrameLayout fotorNavigationContainer = ViewBindings.findChildViewById(rootView, id);
            if (fotorNavigationContainer == null) {
                break missingId;
            }

            id = R.id.fotor_tools_container;
            FrameLayout fotorToolsContainer = ViewBindings.findChildViewById(rootView, id);
            if (fotorToolsContainer == null) {
                break missingId;
            }

            // The cast comes after both lookups succeed, so a root of the wrong type fails with
            // ClassCastException rather than with the missing-view message.
            return new FotorMainFooterBinding((FotorFooterContainer) rootView,
                    fotorNavigationContainer, fotorToolsContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
