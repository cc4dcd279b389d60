/*
 * Binds picture_market_local_item_view, a CardView-rooted item, to typed fields for its photo view
 * and two FrameLayout containers. The inflate overloads delegate to bind. bind requires
 * market_local_photo_view, market_local_upload_error_layout and
 * market_local_upload_progress_layout, checked in that order. Only when all three are found is the
 * private constructor called; otherwise a NullPointerException names the first one missing.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.DynamicHeightCardImageView;
import com.caldebex.photoeffectstudio.R;

public final class PictureMarketLocalItemViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final DynamicHeightCardImageView marketLocalPhotoView;

  @NonNull
  public final FrameLayout marketLocalUploadErrorLayout;

  @NonNull
  public final FrameLayout marketLocalUploadProgressLayout;

  /**
   * Private, so every instance comes from bind with all fields non-null.
   */
  private PictureMarketLocalItemViewBinding(@NonNull CardView rootView,
      @NonNull DynamicHeightCardImageView marketLocalPhotoView,
      @NonNull FrameLayout marketLocalUploadErrorLayout,
      @NonNull FrameLayout marketLocalUploadProgressLayout) {
    this.rootView = rootView;
    this.marketLocalPhotoView = marketLocalPhotoView;
    this.marketLocalUploadErrorLayout = marketLocalUploadErrorLayout;
    this.marketLocalUploadProgressLayout = marketLocalUploadProgressLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureMarketLocalItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller attaches getRoot() itself, and the root gets no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureMarketLocalItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so it can supply layout params without attaching. With
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.picture_market_local_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureMarketLocalItemViewBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the exception below.
    int id;
    // Each lookup sets id first, so after a break it names the view that was missing. If both
    // FrameLayouts are absent, the message names market_local_upload_error_layout because it is
    // checked first.
    missingId: {
      id = R.id.market_local_photo_view;
      DynamicHeightCardImageView marketLocalPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (marketLocalPhotoView == null) {
        break missingId;
      }

      id = R.id.market_local_upload_error_layout;
      FrameLayout marketLocalUploadErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (marketLocalUploadErrorLayout == null) {
        break missingId;
      }

      id = R.id.market_local_upload_progress_layout;
      FrameLayout marketLocalUploadProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (marketLocalUploadProgressLayout == null) {
        break missingId;
      }

      // The cast to CardView throws ClassCastException if the layout root is another type.
      return new PictureMarketLocalItemViewBinding((CardView) rootView, marketLocalPhotoView,
          marketLocalUploadErrorLayout, marketLocalUploadProgressLayout);
    }
    // Reached only by a break; getResourceName supplies the readable name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
