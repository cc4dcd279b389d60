/*
 * Wraps the art_bg_remover_canvas layout, a FrameLayout root holding one BgRemoverCanvasView.
 * inflate creates the layout, and bind looks up that single view by id and builds the binding. If
 * the view is absent, bind throws a NullPointerException with its resource name.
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
import com.caldebex.fotorsdk.editor.art.backgroundremove.BgRemoverCanvasView;

public final class ArtBgRemoverCanvasBinding implements ViewBinding {
    private final FrameLayout rootView;

    @NonNull
    public final BgRemoverCanvasView artBgRemoverCanvasView;

    private ArtBgRemoverCanvasBinding(@NonNull FrameLayout rootView,
            @NonNull BgRemoverCanvasView artBgRemoverCanvasView) {
        this.rootView = rootView;
        this.artBgRemoverCanvasView = artBgRemoverCanvasView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ArtBgRemoverCanvasBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArtBgRemoverCanvasBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so root is the FrameLayout from the layout; a true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.art_bg_remover_canvas, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArtBgRemoverCanvasBinding bind(@NonNull View rootView) {
        // A single lookup, so the error is raised in place without a labeled block.
        int id = R.id.art_bg_remover_canvas_view;
        BgRemoverCanvasView artBgRemoverCanvasView = ViewBindings.findChildViewById(rootView, id);
        if (artBgRemoverCanvasView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a FrameLayout, or this cast throws ClassCastException.
        return new ArtBgRemoverCanvasBinding((FrameLayout) rootView, artBgRemoverCanvasView);
    }
}
