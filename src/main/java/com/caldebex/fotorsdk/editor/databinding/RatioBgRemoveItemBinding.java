/*
 * Wraps an item layout whose root is itself a CommonRatioView with no named children, so the
 * binding holds only that root; inflate loads the layout and bind casts the root.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.CommonRatioView;

public final class RatioBgRemoveItemBinding implements ViewBinding {
    private final CommonRatioView rootView;

    private RatioBgRemoveItemBinding(CommonRatioView rootView) {
        this.rootView = rootView;
    }

    @Override
    public CommonRatioView getRoot() {
        return rootView;
    }

    public static RatioBgRemoveItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RatioBgRemoveItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.ratio_bg_remove_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RatioBgRemoveItemBinding bind(View rootView) {
        // With no children to look up, the only check is that the view itself is not null; the
        // message names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not a CommonRatioView.
        return new RatioBgRemoveItemBinding((CommonRatioView) rootView);
    }
}
