/*
 * Base for editor adjustment panels. Its constructor inflates the subclass's layout without
 * attaching it to the parent, reads the panel height in pixels from the subclass's dimension
 * resource, and then lets the subclass bind its views. These abstract methods run before any
 * subclass field initializer or constructor body, so they must not rely on subclass state set
 * there.
 */
package com.caldebex.fotorsdk.editor.feature.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FeaturePanel {
    private final View rootView;
    private final int panelHeight;

    FeaturePanel(@NonNull Context context, @Nullable ViewGroup parent) {
        rootView = LayoutInflater.from(context).inflate(getLayoutRes(), parent, false);
        panelHeight = context.getResources().getDimensionPixelSize(getPanelHeightRes());
        bindViews(rootView);
    }

    @LayoutRes
    abstract int getLayoutRes();

    abstract void bindViews(View root);

    @DimenRes
    abstract int getPanelHeightRes();

    public int getPanelHeight() {
        return panelHeight;
    }

    public View getRootView() {
        return rootView;
    }

    // Shows the title followed by the signed value, e.g. "Title +5"
    void setLabel(TextView labelView, int progress, CharSequence title){
        // Negative values keep their own minus sign and zero gets no sign, so -20 shows as Title
        // -20 and 0 as Title 0.
        final String prefix = progress > 0 ? "+" : "";
        labelView.setText(String.format("%s %s", title, prefix + progress));
    }
}
