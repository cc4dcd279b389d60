/*
 * Binds the item_personal_profile_social row, whose ConstraintLayout root holds two image views
 * and a TextView. inflate builds the row and passes it to bind, which looks up the three children
 * in order and throws with the name of the first one missing. The result exposes the children as
 * final fields and returns the root from getRoot.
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

public final class ItemPersonalProfileSocialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSocialItemArrow;

  @NonNull
  public final ImageView ivSocialItemLogo;

  @NonNull
  public final TextView ivSocialItemUrl;

  /**
   * Reached only from bind after all three lookups have succeeded, so the stored references are
   * all non-null.
   */
  private ItemPersonalProfileSocialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSocialItemArrow, @NonNull ImageView ivSocialItemLogo,
      @NonNull TextView ivSocialItemUrl) {
    this.rootView = rootView;
    this.ivSocialItemArrow = ivSocialItemArrow;
    this.ivSocialItemLogo = ivSocialItemLogo;
    this.ivSocialItemUrl = ivSocialItemUrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalProfileSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalProfileSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the row root rather than the parent; a true
    // attachToParent requires a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.item_personal_profile_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalProfileSocialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // First of three lookups; if this one fails, id still equals R.id.iv_social_item_arrow at
      // the break and the other two are never searched.
      id = R.id.iv_social_item_arrow;
      ImageView ivSocialItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSocialItemArrow == null) {
        break missingId;
      }

      id = R.id.iv_social_item_logo;
      ImageView ivSocialItemLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSocialItemLogo == null) {
        break missingId;
      }

      id = R.id.iv_social_item_url;
      TextView ivSocialItemUrl = ViewBindings.findChildViewById(rootView, id);
      if (ivSocialItemUrl == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemPersonalProfileSocialBinding((ConstraintLayout) rootView, ivSocialItemArrow,
          ivSocialItemLogo, ivSocialItemUrl);
    }
    // The resource name, rather than the raw integer id, makes the message identify the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
