/*
 * Binds a home shortcut layout that inflates into a given parent. inflate adds the layout's
 * children to the parent, and bind then resolves a pack-up image and three RoundFrameLayout
 * entries inside it. The parent serves as the root, so getRoot returns the caller's own ViewGroup
 * rather than a new view.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.RoundFrameLayout;
import com.caldebex.photoeffectstudio.R;

public final class ViewHomeShortcutBinding implements ViewBinding {

    public final ImageView ivHomePackUp;

    /**
     * Typed as View because bind accepts any view; when the binding is created through inflate,
     * this is the parent ViewGroup.
     */
    private final View rootView;

    public final RoundFrameLayout viewHomeAiPhoto;

    public final RoundFrameLayout viewHomeAiVideo;

    public final RoundFrameLayout viewHomeEditor;

    private ViewHomeShortcutBinding(View view, ImageView imageView, RoundFrameLayout roundFrameLayout, RoundFrameLayout roundFrameLayout2, RoundFrameLayout roundFrameLayout3) {
        this.rootView = view;
        this.ivHomePackUp = imageView;
        this.viewHomeAiPhoto = roundFrameLayout;
        this.viewHomeAiVideo = roundFrameLayout2;
        this.viewHomeEditor = roundFrameLayout3;
    }

    public static ViewHomeShortcutBinding bind(View view) {
        // Each lookup must succeed before the next one starts. If viewHomeAiVideo is absent, the
        // two earlier lookups have passed and i holds viewHomeAiVideo's ID for the message.
        int i = R.id.ivHomePackUp;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivHomePackUp);
        if (imageView != null) {
            i = R.id.viewHomeAiPhoto;
            RoundFrameLayout roundFrameLayout = (RoundFrameLayout) ViewBindings.findChildViewById(view, R.id.viewHomeAiPhoto);
            if (roundFrameLayout != null) {
                i = R.id.viewHomeAiVideo;
                RoundFrameLayout roundFrameLayout2 = (RoundFrameLayout) ViewBindings.findChildViewById(view, R.id.viewHomeAiVideo);
                if (roundFrameLayout2 != null) {
                    i = R.id.viewHomeEditor;
                    RoundFrameLayout roundFrameLayout3 = (RoundFrameLayout) ViewBindings.findChildViewById(view, R.id.viewHomeEditor);
                    if (roundFrameLayout3 != null) {
                        return new ViewHomeShortcutBinding(view, imageView, roundFrameLayout, roundFrameLayout2, roundFrameLayout3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ViewHomeShortcutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to viewGroup and returns it, so the binding is built
        // from viewGroup rather than from a separate inflated view.
        layoutInflater.inflate(R.layout.view_home_shortcut, viewGroup);
        return bind(viewGroup);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
