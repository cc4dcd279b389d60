/*
 * Binds the fotor_share_picture_layout layout: a RelativeLayout root with a FotorTextView, two
 * FrameLayouts and an ImageView beneath it. inflate creates the tree and bind resolves the four
 * children in a fixed order, failing fast on the first one absent, so a returned binding always
 * has every field set.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class FotorSharePictureLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FotorTextView businessCardChangeBtn;

  @NonNull
  public final FrameLayout changeBtnContainer;

  @NonNull
  public final FrameLayout fotorCardContainer;

  @NonNull
  public final ImageView fotorCardView;

  private FotorSharePictureLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FotorTextView businessCardChangeBtn, @NonNull FrameLayout changeBtnContainer,
      @NonNull FrameLayout fotorCardContainer, @NonNull ImageView fotorCardView) {
    this.rootView = rootView;
    this.businessCardChangeBtn = businessCardChangeBtn;
    this.changeBtnContainer = changeBtnContainer;
    this.fotorCardContainer = fotorCardContainer;
    this.fotorCardView = fotorCardView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorSharePictureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorSharePictureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent gives only layout params; attaching is done here, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fotor_share_picture_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView rather than the root itself, so every id must belong to a descendant;
   * the root must also be a RelativeLayout for the final cast.
   */
  @NonNull
  public static FotorSharePictureLayoutBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource that was not found.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing:
      // business_card_change_btn is checked first, fotor_card_view last.
      id = R.id.business_card_change_btn;
      FotorTextView businessCardChangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (businessCardChangeBtn == null) {
        break missingId;
      }

      id = R.id.change_btn_container;
      FrameLayout changeBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (changeBtnContainer == null) {
        break missingId;
      }

      id = R.id.fotor_card_container;
      FrameLayout fotorCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (fotorCardContainer == null) {
        break missingId;
      }

      id = R.id.fotor_card_view;
      ImageView fotorCardView = ViewBindings.findChildViewById(rootView, id);
      if (fotorCardView == null) {
        break missingId;
      }

      return new FotorSharePictureLayoutBinding((RelativeLayout) rootView, businessCardChangeBtn,
          changeBtnContainer, fotorCardContainer, fotorCardView);
    }
    // For example, if only fotor_card_container is absent, id still holds
    // R.id.fotor_card_container here, and the message ends with id/fotor_card_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
