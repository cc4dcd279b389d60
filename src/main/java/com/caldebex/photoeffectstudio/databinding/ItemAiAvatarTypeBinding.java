/*
 * Binds the FrameLayout root of item_ai_avatar_type to its two children, an ImageView and a
 * TextView. Both inflate overloads inflate that layout without letting the inflater attach it, add
 * it to parent if asked, and return the result of bind. bind throws a NullPointerException
 * carrying the resource name when either child id is missing.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class ItemAiAvatarTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAvatarDot;

  @NonNull
  public final TextView tvAvatarType;

  private ItemAiAvatarTypeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAvatarDot,
      @NonNull TextView tvAvatarType) {
    this.rootView = rootView;
    this.ivAvatarDot = ivAvatarDot;
    this.tvAvatarType = tvAvatarType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiAvatarTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root gets no layout params from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiAvatarTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_avatar_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiAvatarTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // ivAvatarDot is looked up first, so if both children were missing the message would name
    // ivAvatarDot; tvAvatarType is reported only when the dot is present.
    missingId: {
      id = R.id.ivAvatarDot;
      ImageView ivAvatarDot = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarDot == null) {
        break missingId;
      }

      id = R.id.tvAvatarType;
      TextView tvAvatarType = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarType == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemAiAvatarTypeBinding((FrameLayout) rootView, ivAvatarDot, tvAvatarType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
