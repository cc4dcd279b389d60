/*
 * Binds the item_guide_label layout, rooted at a RoundConstraintLayout, to an icon image and a
 * name text. Both inflate overloads create the tree without attaching it, attach it to the parent
 * only when asked, and pass the root to bind. bind checks each child in turn and throws, naming
 * the first missing ID.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.RoundConstraintLayout;
import com.caldebex.photoeffectstudio.R;

@SuppressWarnings({"unused", "UnsafeReturn"})
public final class ItemGuideLabelBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivLabelItemIcon;

  // Despite the iv prefix this field is a TextView; bind assigns the lookup to that type, so the
  // view with this ID must be a TextView or a subclass.
  @NonNull
  public final TextView ivLabelItemName;

  private ItemGuideLabelBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView ivLabelItemIcon, @NonNull TextView ivLabelItemName) {
    this.rootView = rootView;
    this.ivLabelItemIcon = ivLabelItemIcon;
    this.ivLabelItemName = ivLabelItemName;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuideLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root that bind expects;
    // attaching happens only through addView below.
    View root = inflater.inflate(R.layout.item_guide_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideLabelBinding bind(@NonNull View rootView) {
    // Tracks the last ID looked up, which becomes the name in the exception if that lookup
    // returned null.
    int id;
    missingId: {
      id = R.id.iv_label_item_icon;
      ImageView ivLabelItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelItemIcon == null) {
        break missingId;
      }

      id = R.id.iv_label_item_name;
      TextView ivLabelItemName = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelItemName == null) {
        break missingId;
      }

      // The root is cast to RoundConstraintLayout, the type getRoot declares, so any other root
      // class fails here.
      return new ItemGuideLabelBinding((RoundConstraintLayout) rootView, ivLabelItemIcon,
          ivLabelItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
