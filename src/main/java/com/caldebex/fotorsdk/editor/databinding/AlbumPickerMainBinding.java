/*
 * Binds the album_picker_main layout, whose root is a LinearLayout, to typed fields. inflate hands
 * the root to bind, which finds the container FrameLayout or throws a NullPointerException naming
 * it. editImagepickerMainLl is the root itself, so that field and getRoot return the same object.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class AlbumPickerMainBinding implements ViewBinding {
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout editImagepickerMainContainer;

    @NonNull
    public final LinearLayout editImagepickerMainLl;

    private AlbumPickerMainBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout editImagepickerMainContainer,
            @NonNull LinearLayout editImagepickerMainLl) {
        this.rootView = rootView;
        this.editImagepickerMainContainer = editImagepickerMainContainer;
        this.editImagepickerMainLl = editImagepickerMainLl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlbumPickerMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlbumPickerMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.album_picker_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlbumPickerMainBinding bind(@NonNull View rootView) {
        // With a single lookup no labeled block is needed, so the missing-view error is thrown in
        // place.
        int id = R.id.edit_imagepicker_main_container;
        FrameLayout editImagepickerMainContainer = ViewBindings.findChildViewById(rootView, id);
        if (editImagepickerMainContainer == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Taken from the root instead of searched for, so editImagepickerMainLl and rootView are
        // the same view. A root that is not a LinearLayout fails this cast with
        // ClassCastException.
        LinearLayout editImagepickerMainLl = (LinearLayout) rootView;

        return new AlbumPickerMainBinding((LinearLayout) rootView, editImagepickerMainContainer,
                editImagepickerMainLl);
    }
}
