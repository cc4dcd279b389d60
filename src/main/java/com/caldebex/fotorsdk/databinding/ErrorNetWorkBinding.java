/*
 * Binds the error_net_work layout, whose root is a LinearLayout. No children are looked up, so the
 * binding holds only that root. Both inflate overloads pass through bind, which rejects null and
 * casts.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.R;

public final class ErrorNetWorkBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ErrorNetWorkBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorNetWorkBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root stays detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ErrorNetWorkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params only; it is attached below so that bind receives the
        // inflated root.
        View root = inflater.inflate(R.layout.error_net_work, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ErrorNetWorkBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, so null is rejected explicitly.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // ClassCastException for any root that is not a LinearLayout.
        return new ErrorNetWorkBinding((LinearLayout) rootView);
    }
}
