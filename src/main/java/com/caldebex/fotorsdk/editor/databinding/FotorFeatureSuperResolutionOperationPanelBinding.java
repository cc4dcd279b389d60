/*
 * Binds the super resolution operation panel, whose FrameLayout root is exposed twice, as
 * getRoot() and as tonyContent, alongside a TextView found under R.id.tv_des. Both inflate
 * overloads end in bind, which needs only that one child lookup.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class FotorFeatureSuperResolutionOperationPanelBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout tonyContent;

    @NonNull
    public final TextView tvDes;

    private FotorFeatureSuperResolutionOperationPanelBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout tonyContent, @NonNull TextView tvDes) {
        this.rootView = rootView;
        this.tonyContent = tonyContent;
        this.tvDes = tvDes;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FotorFeatureSuperResolutionOperationPanelBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FotorFeatureSuperResolutionOperationPanelBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params at inflation; attaching is done by the addView
        // below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fotor_feature_super_resolution_operation_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FotorFeatureSuperResolutionOperationPanelBinding bind(@NonNull View rootView) {

            // The root layout doubles as the tonyContent view
            FrameLayout tonyContent = (FrameLayout) rootView;

            int i = R.id.tv_des;

            // tonyContent is not looked up here because findChildViewById searches only the root's
            // children and never the root itself; the cast above throws a ClassCastException
            // before this lookup when the root is not a FrameLayout.
            TextView tvDes = ViewBindings.findChildViewById(rootView, i);
            if (tvDes == null) {
                String missingId = rootView.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }

            // The same object fills both rootView and tonyContent, so a change made through either
            // reference shows through the other.
            return new FotorFeatureSuperResolutionOperationPanelBinding(tonyContent,
                    tonyContent, tvDes);
    }
}
