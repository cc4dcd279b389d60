/*
 * Binds the web view activity layout: a LinearLayout root holding a content frame, an action
 * button inside an action frame, a WebView and an included loading layout. bind looks up the
 * children in order. It wraps the included loading view in its own LoadingProgressMediumBinding,
 * so that layout's views are reached through webviewLoading.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.databinding.LoadingProgressMediumBinding;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.photoeffectstudio.R;

public final class WebviewActivityBinding implements ViewBinding {

    public final FrameLayout contentView;

    /**
     * Private root returned by getRoot; the public rootview field below holds the same
     * LinearLayout object.
     */
    private final LinearLayout rootView;

    public final LinearLayout rootview;

    public final FotorTextButton targetActionButton;

    public final FrameLayout targetActionLayout;

    public final WebView webviewContent;

    /**
     * A nested binding rather than a view, created from the child with ID webview_loading.
     */
    public final LoadingProgressMediumBinding webviewLoading;

    private WebviewActivityBinding(LinearLayout linearLayout, FrameLayout frameLayout, LinearLayout linearLayout2, FotorTextButton fotorTextButton, FrameLayout frameLayout2, WebView webView, LoadingProgressMediumBinding loadingProgressMediumBinding) {
        this.rootView = linearLayout;
        this.contentView = frameLayout;
        this.rootview = linearLayout2;
        this.targetActionButton = fotorTextButton;
        this.targetActionLayout = frameLayout2;
        this.webviewContent = webView;
        this.webviewLoading = loadingProgressMediumBinding;
    }

    public static WebviewActivityBinding bind(View view) {
        int i = R.id.content_view;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.content_view);
        if (frameLayout != null) {
            // The root cast happens after the first lookup succeeds, so a missing content_view is
            // reported before a wrong root type. A root that is not a LinearLayout then throws
            // ClassCastException.
            LinearLayout linearLayout = (LinearLayout) view;
            i = R.id.target_action_button;
            FotorTextButton fotorTextButton = (FotorTextButton) ViewBindings.findChildViewById(view, R.id.target_action_button);
            if (fotorTextButton != null) {
                i = R.id.target_action_layout;
                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.target_action_layout);
                if (frameLayout2 != null) {
                    i = R.id.webviewContent;
                    WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.webviewContent);
                    if (webView != null) {
                        i = R.id.webview_loading;
                        // Kept as a plain View because it is handed to
                        // LoadingProgressMediumBinding.bind, which builds the nested binding from
                        // it.
                        View findViewById = ViewBindings.findChildViewById(view, R.id.webview_loading);
                        if (findViewById != null) {
                            // linearLayout is passed twice, filling both rootView and rootview.
                            return new WebviewActivityBinding(linearLayout, frameLayout, linearLayout, fotorTextButton, frameLayout2, webView, LoadingProgressMediumBinding.bind(findViewById));
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static WebviewActivityBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static WebviewActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated detached; with z true the root is added to viewGroup, so a null viewGroup with
        // z true fails at addView.
        View inflate = layoutInflater.inflate(R.layout.webview_activity, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
