/*
 * Binds item_share_to_web: a ConstraintLayout root with an icon ImageView and a name TextView,
 * exposed as public final fields. Both inflate overloads pass the inflated root to bind. bind
 * finds ivIcon and then tvName and throws a NullPointerException naming the first one that is
 * missing.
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

public final class ItemShareToWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  private ItemShareToWebBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareToWebBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root stays unattached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareToWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is returned. parent must be non-null when attachToParent
    // is true, since addView is called on it.
    View root = inflater.inflate(R.layout.item_share_to_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareToWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // If ivIcon is found but tvName is not, id holds R.id.tvName when the block is left, and that
    // resource name appears in the exception message.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Both children are present here. A root that is not a ConstraintLayout throws
      // ClassCastException at the cast.
      return new ItemShareToWebBinding((ConstraintLayout) rootView, ivIcon, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
