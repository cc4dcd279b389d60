/*
 * Binds the activity_server_web layout: a ProgressBar, an androidx Toolbar and a WebView under a
 * LinearLayout root. bind checks them by id in that order. It throws with the resource name of the
 * first absent one; otherwise it returns a holder whose fields point at the live views. The
 * binding does not configure the WebView or the toolbar, so callers do that through the public
 * fields after inflating.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;

public final class ActivityServerWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar serverWebLoading;

  /**
   * Declared as the androidx appcompat Toolbar, so a view of an unrelated class with this id would
   * fail with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final Toolbar serverWebToolbar;

  @NonNull
  public final WebView serverWebWebview;

  private ActivityServerWebBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar serverWebLoading, @NonNull Toolbar serverWebToolbar,
      @NonNull WebView serverWebWebview) {
    this.rootView = rootView;
    this.serverWebLoading = serverWebLoading;
    this.serverWebToolbar = serverWebToolbar;
    this.serverWebWebview = serverWebWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServerWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServerWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding by hand keeps the return value as the new root, so bind
    // searches the layout's own children and not the parent's.
    View root = inflater.inflate(R.layout.activity_server_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServerWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.server_web_loading;
      ProgressBar serverWebLoading = ViewBindings.findChildViewById(rootView, id);
      if (serverWebLoading == null) {
        break missingId;
      }

      id = R.id.server_web_toolbar;
      Toolbar serverWebToolbar = ViewBindings.findChildViewById(rootView, id);
      if (serverWebToolbar == null) {
        break missingId;
      }

      id = R.id.server_web_webview;
      WebView serverWebWebview = ViewBindings.findChildViewById(rootView, id);
      if (serverWebWebview == null) {
        break missingId;
      }

      return new ActivityServerWebBinding((LinearLayout) rootView, serverWebLoading,
          serverWebToolbar, serverWebWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
