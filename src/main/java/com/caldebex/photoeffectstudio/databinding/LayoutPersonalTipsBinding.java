/*
 * Binds the tips layout, a ConstraintLayout root holding two ImageViews and a TextView, to typed
 * fields. The inflate overloads build the view tree and hand it to bind. bind looks up the three
 * children in order and either constructs the binding or throws naming the first id it could not
 * find.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class LayoutPersonalTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTipsClose;

  @NonNull
  public final ImageView ivTipsIcon;

  @NonNull
  public final TextView tvTips;

  private LayoutPersonalTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTipsClose, @NonNull ImageView ivTipsIcon, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivTipsClose = ivTipsClose;
    this.ivTipsIcon = ivTipsIcon;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonalTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonalTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding by hand means a given parent still contributes layout
    // params, while attachment follows the flag; with the single-argument overload the parent is
    // null and the flag is false.
    View root = inflater.inflate(R.layout.layout_personal_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonalTipsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_tips_close;
      ImageView ivTipsClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTipsClose == null) {
        break missingId;
      }

      id = R.id.iv_tips_icon;
      ImageView ivTipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTipsIcon == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a layout with another root type makes this throw
      // ClassCastException rather than the missing-view error.
      return new LayoutPersonalTipsBinding((ConstraintLayout) rootView, ivTipsClose, ivTipsIcon,
          tvTips);
    }
    // If iv_tips_close is found but iv_tips_icon is not, id holds iv_tips_icon here and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
