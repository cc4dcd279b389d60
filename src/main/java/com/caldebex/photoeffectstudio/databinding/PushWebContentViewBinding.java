/*
 * Binds the push web content layout: a FrameLayout root holding a close button, a jump button, a
 * button container and a WebView. The inflate overloads inflate the layout detached and hand the
 * root to bind. bind builds the binding only if all four children are found by id; otherwise it
 * throws, naming the first missing id. The fields are final, so they keep pointing at the views
 * found when bind ran.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.photoeffectstudio.R;

public final class PushWebContentViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton pushButtonClose;

  @NonNull
  public final FotorTextButton pushButtonJump;

  @NonNull
  public final FrameLayout pushButtonLayout;

  @NonNull
  public final WebView pushWebview;

  private PushWebContentViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton pushButtonClose, @NonNull FotorTextButton pushButtonJump,
      @NonNull FrameLayout pushButtonLayout, @NonNull WebView pushWebview) {
    this.rootView = rootView;
    this.pushButtonClose = pushButtonClose;
    this.pushButtonJump = pushButtonJump;
    this.pushButtonLayout = pushButtonLayout;
    this.pushWebview = pushWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushWebContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushWebContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind casts to
    // FrameLayout; parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.push_web_content_view, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushWebContentViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the id of the first missing one is reported.
    int id;
    // On any break, id still holds the id just looked up: if push_button_jump is absent, the
    // message names push_button_jump and push_webview is never searched.
    missingId: {
      id = R.id.push_button_close;
      ImageButton pushButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (pushButtonClose == null) {
        break missingId;
      }

      id = R.id.push_button_jump;
      FotorTextButton pushButtonJump = ViewBindings.findChildViewById(rootView, id);
      if (pushButtonJump == null) {
        break missingId;
      }

      id = R.id.push_button_layout;
      FrameLayout pushButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushButtonLayout == null) {
        break missingId;
      }

      id = R.id.push_webview;
      WebView pushWebview = ViewBindings.findChildViewById(rootView, id);
      if (pushWebview == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new PushWebContentViewBinding((FrameLayout) rootView, pushButtonClose, pushButtonJump,
          pushButtonLayout, pushWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
