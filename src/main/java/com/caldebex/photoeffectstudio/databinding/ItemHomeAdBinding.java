/*
 * Binds the item_home_ad layout, whose FrameLayout root contains a RoundedImageView
 * bottom_ad_icon, a FrameLayout bottom_ad_layout and a TextView bottom_ad_text. After inflate or
 * bind, callers reach these views through public final fields. The inflate overloads only create
 * the tree and optionally attach it; bind does the lookups and builds the binding.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemHomeAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView bottomAdIcon;

  @NonNull
  public final FrameLayout bottomAdLayout;

  @NonNull
  public final TextView bottomAdText;

  private ItemHomeAdBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView bottomAdIcon, @NonNull FrameLayout bottomAdLayout,
      @NonNull TextView bottomAdText) {
    this.rootView = rootView;
    this.bottomAdIcon = bottomAdIcon;
    this.bottomAdLayout = bottomAdLayout;
    this.bottomAdText = bottomAdText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, so layout_
    // attributes on the XML root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The three lookups run in field order and stop at the first absent view. Later views are not
    // searched, so the exception reports only the first missing one.
    missingId: {
      id = R.id.bottom_ad_icon;
      RoundedImageView bottomAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomAdIcon == null) {
        break missingId;
      }

      id = R.id.bottom_ad_layout;
      FrameLayout bottomAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomAdLayout == null) {
        break missingId;
      }

      id = R.id.bottom_ad_text;
      TextView bottomAdText = ViewBindings.findChildViewById(rootView, id);
      if (bottomAdText == null) {
        break missingId;
      }

      return new ItemHomeAdBinding((FrameLayout) rootView, bottomAdIcon, bottomAdLayout,
          bottomAdText);
    }
    // Turns the failing numeric id into its resource name. For example, a missing bottom_ad_text
    // gives a message ending in that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
