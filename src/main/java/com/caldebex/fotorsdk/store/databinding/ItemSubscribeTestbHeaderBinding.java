/*
 * Holds the root LinearLayout of the subscription header item and implements ViewBinding by
 * returning it from getRoot.
 */
package com.caldebex.fotorsdk.store.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemSubscribeTestbHeaderBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}
