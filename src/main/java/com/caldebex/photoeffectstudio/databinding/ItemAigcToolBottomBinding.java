/*
 * Binds the item_aigc_tool_bottom layout, a ConstraintLayout root with two ImageViews and a
 * TextView. bind checks the three children in order and throws with the name of the first missing
 * id. It stores the root in both the private field behind getRoot and the public rootView field.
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

public final class ItemAigcToolBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView proIcon;

  /**
   * Points to the same ConstraintLayout as getRoot and comes from a cast of the root, not from an
   * id lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvName;

  private ItemAigcToolBottomBinding(@NonNull ConstraintLayout rootView_, @NonNull ImageView ivIcon,
      @NonNull ImageView proIcon, @NonNull ConstraintLayout rootView, @NonNull TextView tvName) {
    this.rootView_ = rootView_;
    this.ivIcon = ivIcon;
    this.proIcon = proIcon;
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemAigcToolBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAigcToolBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root itself goes to bind; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_aigc_tool_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAigcToolBottomBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order is ivIcon, proIcon, tvName; if proIcon alone is absent, id holds proIcon when
      // the block breaks.
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.proIcon;
      ImageView proIcon = ViewBindings.findChildViewById(rootView, id);
      if (proIcon == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, before tvName is
      // checked.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView1 and the first argument are the same object, so both root fields match.
      return new ItemAigcToolBottomBinding((ConstraintLayout) rootView, ivIcon, proIcon, rootView1,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
