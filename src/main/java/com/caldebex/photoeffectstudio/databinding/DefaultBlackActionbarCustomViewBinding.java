/*
 * Binds the black action bar layout: a back button, a right-side title, a main title, a help icon
 * and a right image, all under a RelativeLayout root. The two inflate overloads end in bind, which
 * looks up the five children in the declared order. It either builds the binding or throws naming
 * the first ID it could not resolve. Fields are public and final, so callers read them directly
 * but cannot swap them after binding.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class DefaultBlackActionbarCustomViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton customActionbarBack;

  @NonNull
  public final FotorTextView customActionbarRightTitle;

  @NonNull
  public final TextView customActionbarTitle;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final ImageView rightImageview;

  private DefaultBlackActionbarCustomViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton customActionbarBack,
      @NonNull FotorTextView customActionbarRightTitle, @NonNull TextView customActionbarTitle,
      @NonNull ImageView helpIcon, @NonNull ImageView rightImageview) {
    this.rootView = rootView;
    this.customActionbarBack = customActionbarBack;
    this.customActionbarRightTitle = customActionbarRightTitle;
    this.customActionbarTitle = customActionbarTitle;
    this.helpIcon = helpIcon;
    this.rightImageview = rightImageview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultBlackActionbarCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultBlackActionbarCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach, so root is always the layout's own root and can go
    // straight to bind.
    View root = inflater.inflate(R.layout.default_black_actionbar_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultBlackActionbarCustomViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.custom_actionbar_back;
      // The result is cast to ImageButton on assignment; a view of another type under this ID
      // throws ClassCastException rather than reaching the missing-ID path.
      ImageButton customActionbarBack = ViewBindings.findChildViewById(rootView, id);
      if (customActionbarBack == null) {
        break missingId;
      }

      id = R.id.custom_actionbar_right_title;
      FotorTextView customActionbarRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (customActionbarRightTitle == null) {
        break missingId;
      }

      id = R.id.custom_actionbar_title;
      TextView customActionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (customActionbarTitle == null) {
        break missingId;
      }

      // Failing any of the five checks skips the constructor entirely, so a partly found layout
      // never yields a binding.
      id = R.id.helpIcon;
      ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.right_imageview;
      ImageView rightImageview = ViewBindings.findChildViewById(rootView, id);
      if (rightImageview == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new DefaultBlackActionbarCustomViewBinding((RelativeLayout) rootView,
          customActionbarBack, customActionbarRightTitle, customActionbarTitle, helpIcon,
          rightImageview);
    }
    // getResourceName returns package:type/entry for an ID; for a missing help icon the message
    // ends in id/helpIcon with its package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
