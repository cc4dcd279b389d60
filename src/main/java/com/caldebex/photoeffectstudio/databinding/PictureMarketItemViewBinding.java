/*
 * Binds the views of picture_market_item_view, whose root must be a CardView, to three typed
 * fields. The inflate overloads build the tree and delegate to bind, which looks up
 * market_photo_view, photo_status and portrait_status in that order. The instance is built only
 * when all three exist; otherwise a NullPointerException names the first missing id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.DynamicHeightCardImageView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class PictureMarketItemViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final DynamicHeightCardImageView marketPhotoView;

  @NonNull
  public final FotorTextView photoStatus;

  @NonNull
  public final FotorTextView portraitStatus;

  /**
   * Private, and only bind calls it after all three children have been found, so every field is
   * non-null.
   */
  private PictureMarketItemViewBinding(@NonNull CardView rootView,
      @NonNull DynamicHeightCardImageView marketPhotoView, @NonNull FotorTextView photoStatus,
      @NonNull FotorTextView portraitStatus) {
    this.rootView = rootView;
    this.marketPhotoView = marketPhotoView;
    this.photoStatus = photoStatus;
    this.portraitStatus = portraitStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureMarketItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureMarketItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent shape the root's layout params while attaching happens
    // explicitly below. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.picture_market_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureMarketItemViewBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the exception below.
    int id;
    // id is updated before each lookup, so a break leaves it at the missing view's id. If both
    // status views are absent, the message names photo_status because it is checked first.
    missingId: {
      id = R.id.market_photo_view;
      DynamicHeightCardImageView marketPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (marketPhotoView == null) {
        break missingId;
      }

      id = R.id.photo_status;
      FotorTextView photoStatus = ViewBindings.findChildViewById(rootView, id);
      if (photoStatus == null) {
        break missingId;
      }

      id = R.id.portrait_status;
      FotorTextView portraitStatus = ViewBindings.findChildViewById(rootView, id);
      if (portraitStatus == null) {
        break missingId;
      }

      // Casting the root to CardView throws ClassCastException when the layout root is some other
      // type.
      return new PictureMarketItemViewBinding((CardView) rootView, marketPhotoView, photoStatus,
          portraitStatus);
    }
    // Runs only after a break and converts the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
