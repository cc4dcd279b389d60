/*
 * Binds the item_home_ad_item layout, which uses the same three ids as the home ad item:
 * bottom_ad_icon as a RoundedImageView, bottom_ad_layout as a FrameLayout and bottom_ad_text as a
 * TextView, all under a FrameLayout root. inflate creates the tree, optionally adds it to a
 * parent, and delegates to bind. bind either returns a binding with every field non-null or
 * throws.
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

public final class ItemHomeAdItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView bottomAdIcon;

  @NonNull
  public final FrameLayout bottomAdLayout;

  @NonNull
  public final TextView bottomAdText;

  private ItemHomeAdItemBinding(@NonNull FrameLayout rootView,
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
  public static ItemHomeAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and only uses parent for layout params. Attaching is
    // left to addView, which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAdItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id tracks the lookup in progress. If bottom_ad_icon and bottom_ad_layout resolve but
      // bottom_ad_text does not, id still equals R.id.bottom_ad_text when the break lands below.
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

      // rootView must itself be a FrameLayout. Otherwise the cast fails with ClassCastException,
      // even when all three children were found.
      return new ItemHomeAdItemBinding((FrameLayout) rootView, bottomAdIcon, bottomAdLayout,
          bottomAdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
