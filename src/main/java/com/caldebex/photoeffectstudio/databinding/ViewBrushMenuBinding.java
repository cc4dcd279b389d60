/*
 * Binds a brush menu layout that is inflated straight into a caller's parent, so the parent itself
 * becomes the binding root. inflate requires a non-null parent and adds the layout's children to
 * it. It then calls bind on the parent to find the brush image, the eraser image and the selection
 * view.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class ViewBrushMenuBinding implements ViewBinding {

    public final ImageView ivBrush;

    public final ImageView ivEraser;

    /**
     * Refers to the parent passed to inflate, or to the view passed to bind, and is typed only as
     * View because its concrete class comes from the caller.
     */
    private final View rootView;

    public final View viewSelected;

    private ViewBrushMenuBinding(View view, ImageView imageView, ImageView imageView2, View view2) {
        this.rootView = view;
        this.ivBrush = imageView;
        this.ivEraser = imageView2;
        this.viewSelected = view2;
    }

    public static ViewBrushMenuBinding bind(View view) {
        int i = R.id.ivBrush;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivBrush);
        if (imageView != null) {
            i = R.id.ivEraser;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivEraser);
            if (imageView2 != null) {
                i = R.id.viewSelected;
                View findViewById = ViewBindings.findChildViewById(view, R.id.viewSelected);
                if (findViewById != null) {
                    return new ViewBrushMenuBinding(view, imageView, imageView2, findViewById);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ViewBrushMenuBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // A null parent is refused because the two-argument inflate attaches into it and the
        // parent then serves as the binding root.
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        layoutInflater.inflate(R.layout.view_brush_menu, viewGroup);
        return bind(viewGroup);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
