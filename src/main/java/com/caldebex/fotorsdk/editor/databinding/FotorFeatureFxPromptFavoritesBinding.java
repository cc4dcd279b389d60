/*
 * Holds the root LinearLayout of a layout and implements ViewBinding by returning it from getRoot;
 * it binds no other views.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FotorFeatureFxPromptFavoritesBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}
