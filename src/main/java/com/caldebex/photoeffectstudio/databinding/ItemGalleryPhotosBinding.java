/*
 * Binds the views of the item_gallery_photos layout to typed, final fields so callers reach each
 * child without their own lookups. A caller either inflates the layout through one of the two
 * inflate overloads, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up sixteen children of the CardView root in a fixed order and builds the object only
 * when every one is found; otherwise it throws, naming the first missing ID. After construction
 * the fields never change, and getRoot hands back the root for placing in a list or screen.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotor.aigc.view.PressedImageView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

/**
 * Instances come only from bind, since the constructor is private, so every public field has
 * already passed a null check there.
 */
@SuppressWarnings({"unused", "UnsafeReturn"})
public final class ItemGalleryPhotosBinding implements ViewBinding {
  // The CardView at the top of the layout; bind casts the root to this type, so a layout whose
  // root is another class fails with a ClassCastException instead of the missing-view message.
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView faliedIcon;

  @NonNull
  public final TextView faliedText;

  @NonNull
  public final FotorTextView fromTag;

  @NonNull
  public final FotorTextView generatingHasten;

  // Group helpers from ConstraintLayout, whose visibility changes apply to the views they
  // reference in the layout.
  @NonNull
  public final Group groupFailed;

  @NonNull
  public final Group groupLoading;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final PressedImageView ivPhoto;

  @NonNull
  public final ImageView ivSelector;

  @NonNull
  public final ImageView ivVideoLogo;

  @NonNull
  public final ImageView loadingBackground;

  @NonNull
  public final TextView loadingDes;

  @NonNull
  public final FotorTextView loadingTitle;

  @NonNull
  public final LottieAnimationView lottieFavorite;

  // Despite the name this is a Lottie animation view, not a ProgressBar.
  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final TextView quickTimeStr;

  // Only stores views that bind has already found; it does no lookup or validation of its own.
  private ItemGalleryPhotosBinding(@NonNull CardView rootView, @NonNull ImageView faliedIcon,
      @NonNull TextView faliedText, @NonNull FotorTextView fromTag,
      @NonNull FotorTextView generatingHasten, @NonNull Group groupFailed,
      @NonNull Group groupLoading, @NonNull ImageView ivFavorite, @NonNull PressedImageView ivPhoto,
      @NonNull ImageView ivSelector, @NonNull ImageView ivVideoLogo,
      @NonNull ImageView loadingBackground, @NonNull TextView loadingDes,
      @NonNull FotorTextView loadingTitle, @NonNull LottieAnimationView lottieFavorite,
      @NonNull LottieAnimationView progressBar, @NonNull TextView quickTimeStr) {
    this.rootView = rootView;
    this.faliedIcon = faliedIcon;
    this.faliedText = faliedText;
    this.fromTag = fromTag;
    this.generatingHasten = generatingHasten;
    this.groupFailed = groupFailed;
    this.groupLoading = groupLoading;
    this.ivFavorite = ivFavorite;
    this.ivPhoto = ivPhoto;
    this.ivSelector = ivSelector;
    this.ivVideoLogo = ivVideoLogo;
    this.loadingBackground = loadingBackground;
    this.loadingDes = loadingDes;
    this.loadingTitle = loadingTitle;
    this.lottieFavorite = lottieFavorite;
    this.progressBar = progressBar;
    this.quickTimeStr = quickTimeStr;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  // Inflates without a parent, so the root's layout attributes are not resolved against a
  // container and the root is not attached anywhere.
  @NonNull
  public static ItemGalleryPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  // parent may be null only when attachToParent is false; with true it receives addView directly.
  @NonNull
  public static ItemGalleryPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root itself; with true
    // it would return the parent, and bind would then cast and search the wrong view. The parent
    // still supplies layout params here.
    View root = inflater.inflate(R.layout.item_gallery_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryPhotosBinding bind(@NonNull View rootView) {
    // id keeps the ID most recently tried, so when a lookup fails it is exactly the ID reported
    // after the labeled block.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor; the order of the
    // checks decides which ID is reported when several are missing, e.g. with both falied_text and
    // quick_time_str absent only falied_text is named.
    missingId: {
      id = R.id.falied_icon;
      // findChildViewById infers its return type from the variable, so a view with the right ID
      // but a different class fails with a ClassCastException at this assignment rather than
      // returning null.
      ImageView faliedIcon = ViewBindings.findChildViewById(rootView, id);
      if (faliedIcon == null) {
        break missingId;
      }

      id = R.id.falied_text;
      TextView faliedText = ViewBindings.findChildViewById(rootView, id);
      if (faliedText == null) {
        break missingId;
      }

      id = R.id.from_tag;
      FotorTextView fromTag = ViewBindings.findChildViewById(rootView, id);
      if (fromTag == null) {
        break missingId;
      }

      id = R.id.generating_hasten;
      FotorTextView generatingHasten = ViewBindings.findChildViewById(rootView, id);
      if (generatingHasten == null) {
        break missingId;
      }

      id = R.id.group_failed;
      Group groupFailed = ViewBindings.findChildViewById(rootView, id);
      if (groupFailed == null) {
        break missingId;
      }

      id = R.id.group_loading;
      Group groupLoading = ViewBindings.findChildViewById(rootView, id);
      if (groupLoading == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      PressedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_selector;
      ImageView ivSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivSelector == null) {
        break missingId;
      }

      id = R.id.iv_video_logo;
      ImageView ivVideoLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoLogo == null) {
        break missingId;
      }

      id = R.id.loading_background;
      ImageView loadingBackground = ViewBindings.findChildViewById(rootView, id);
      if (loadingBackground == null) {
        break missingId;
      }

      id = R.id.loading_des;
      TextView loadingDes = ViewBindings.findChildViewById(rootView, id);
      if (loadingDes == null) {
        break missingId;
      }

      id = R.id.loading_title;
      FotorTextView loadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingTitle == null) {
        break missingId;
      }

      id = R.id.lottie_favorite;
      LottieAnimationView lottieFavorite = ViewBindings.findChildViewById(rootView, id);
      if (lottieFavorite == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LottieAnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.quick_time_str;
      TextView quickTimeStr = ViewBindings.findChildViewById(rootView, id);
      if (quickTimeStr == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded.
      return new ItemGalleryPhotosBinding((CardView) rootView, faliedIcon, faliedText, fromTag,
          generatingHasten, groupFailed, groupLoading, ivFavorite, ivPhoto, ivSelector, ivVideoLogo,
          loadingBackground, loadingDes, loadingTitle, lottieFavorite, progressBar, quickTimeStr);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
