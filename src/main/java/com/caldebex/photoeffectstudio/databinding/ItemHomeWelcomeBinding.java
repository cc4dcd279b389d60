/*
 * Binds the home welcome item layout: a banner image, the banner's text container, banner title
 * and description, a tools label, a welcome title, and an included tools layout. The inflate
 * overloads build the tree and pass it to bind. bind looks up each child in a fixed order and
 * wraps the included layout in its own LayoutMainToolsBinding. It returns the full binding or
 * throws with the resource name of the first missing id. Callers reach the tools layout's children
 * through mainWelcomeToolsLayout rather than as direct fields.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemHomeWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FotorTextView mainWelcomeBannerDesc;

  @NonNull
  public final RoundedImageView mainWelcomeBannerImage;

  @NonNull
  public final LinearLayoutCompat mainWelcomeBannerTextLayout;

  @NonNull
  public final FotorTextView mainWelcomeBannerTitle;

  /**
   * Holds a nested binding rather than a view. The included tools layout's own children are
   * reached through this object.
   */
  @NonNull
  public final LayoutMainToolsBinding mainWelcomeToolsLayout;

  @NonNull
  public final FotorTextView mainWelcomeToolsTv1;

  @NonNull
  public final FotorTextView mainWelcomeWelcomeTitle;

  private ItemHomeWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FotorTextView mainWelcomeBannerDesc, @NonNull RoundedImageView mainWelcomeBannerImage,
      @NonNull LinearLayoutCompat mainWelcomeBannerTextLayout,
      @NonNull FotorTextView mainWelcomeBannerTitle,
      @NonNull LayoutMainToolsBinding mainWelcomeToolsLayout,
      @NonNull FotorTextView mainWelcomeToolsTv1,
      @NonNull FotorTextView mainWelcomeWelcomeTitle) {
    this.rootView = rootView;
    this.mainWelcomeBannerDesc = mainWelcomeBannerDesc;
    this.mainWelcomeBannerImage = mainWelcomeBannerImage;
    this.mainWelcomeBannerTextLayout = mainWelcomeBannerTextLayout;
    this.mainWelcomeBannerTitle = mainWelcomeBannerTitle;
    this.mainWelcomeToolsLayout = mainWelcomeToolsLayout;
    this.mainWelcomeToolsTv1 = mainWelcomeToolsTv1;
    this.mainWelcomeWelcomeTitle = mainWelcomeWelcomeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and takes its layout params from parent. parent must not be
    // null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.item_home_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWelcomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Every failed lookup breaks here with id set to that view's id. Only when all seven
    // references are found does the method return from inside the block.
    missingId: {
      // Lookup order is banner_desc, banner_image, banner_text_layout, banner_title, tools_layout,
      // tools_tv1, welcome_title. For example, if banner_image and welcome_title are both absent,
      // the message names banner_image.
      id = R.id.main_welcome_banner_desc;
      FotorTextView mainWelcomeBannerDesc = ViewBindings.findChildViewById(rootView, id);
      if (mainWelcomeBannerDesc == null) {
        break missingId;
      }

      id = R.id.main_welcome_banner_image;
      RoundedImageView mainWelcomeBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (mainWelcomeBannerImage == null) {
        break missingId;
      }

      id = R.id.main_welcome_banner_text_layout;
      LinearLayoutCompat mainWelcomeBannerTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainWelcomeBannerTextLayout == null) {
        break missingId;
      }

      id = R.id.main_welcome_banner_title;
      FotorTextView mainWelcomeBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainWelcomeBannerTitle == null) {
        break missingId;
      }

      id = R.id.main_welcome_tools_layout;
      // Typed only as View because it serves as the root handed to the nested binding, not as a
      // field of this class.
      View mainWelcomeToolsLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainWelcomeToolsLayout == null) {
        break missingId;
      }
      // Binding the included layout happens before the remaining lookups. Any exception from
      // LayoutMainToolsBinding.bind propagates from here, and the tools_tv1 and welcome_title
      // lookups never run.
      LayoutMainToolsBinding binding_mainWelcomeToolsLayout = LayoutMainToolsBinding.bind(mainWelcomeToolsLayout);

      id = R.id.main_welcome_tools_tv1;
      FotorTextView mainWelcomeToolsTv1 = ViewBindings.findChildViewById(rootView, id);
      if (mainWelcomeToolsTv1 == null) {
        break missingId;
      }

      id = R.id.main_welcome_welcome_title;
      FotorTextView mainWelcomeWelcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainWelcomeWelcomeTitle == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemHomeWelcomeBinding((ConstraintLayout) rootView, mainWelcomeBannerDesc,
          mainWelcomeBannerImage, mainWelcomeBannerTextLayout, mainWelcomeBannerTitle,
          binding_mainWelcomeToolsLayout, mainWelcomeToolsTv1, mainWelcomeWelcomeTitle);
    }
    // Turns the failed numeric id into its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
