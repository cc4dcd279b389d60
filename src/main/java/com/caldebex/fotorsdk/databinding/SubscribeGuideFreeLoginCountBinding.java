/*
 * Inflates the free-login-count guide, a RelativeLayout root with one ImageView, and binds it. The
 * root is stored twice from the same view in bind: privately as rootLayout, which getRoot returns,
 * and publicly as rootView.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;

public final class SubscribeGuideFreeLoginCountBinding implements ViewBinding {
  /**
   * Named rootLayout because the public field rootView already uses that name; getRoot returns
   * this one.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout rootView;

  private SubscribeGuideFreeLoginCountBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView icon, @NonNull RelativeLayout rootView) {
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SubscribeGuideFreeLoginCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeGuideFreeLoginCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subscribe_guide_free_login_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeGuideFreeLoginCountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is cast again for the public rootView field, so both fields refer to the same
      // RelativeLayout; the underscore suffix keeps the local apart from the parameter.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      return new SubscribeGuideFreeLoginCountBinding((RelativeLayout) rootView, icon, rootView_);
    }
    // Only the icon lookup can fail, so the message always names the icon id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
