/*
 * Binds the full-screen advertisement dialog layout to typed view references. inflate builds the
 * views from the layout resource and always passes the root to bind. bind looks up each required
 * child by id and hands all of them, with the ConstraintLayout root, to the private constructor. A
 * binding therefore exists only when every view was found, and its final fields never change after
 * that.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FixedTextureVideoView;
import com.caldebex.fotorsdk.widget.FotorRoundCornerImageView;
import com.caldebex.fotorsdk.widget.RatioFrameLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public final class FragmentDialogFullAdvertisementBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FotorRoundCornerImageView adImage;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LottieAnimationView lottieAnima;

  @NonNull
  public final RatioFrameLayout rf1;

  @NonNull
  public final FixedTextureVideoView videoView;

  @NonNull
  public final SimpleDraweeView viewWebp;

  private FragmentDialogFullAdvertisementBinding(@NonNull ConstraintLayout rootView,
      @NonNull FotorRoundCornerImageView adImage, @NonNull ImageView closeBtn,
      @NonNull LottieAnimationView lottieAnima, @NonNull RatioFrameLayout rf1,
      @NonNull FixedTextureVideoView videoView, @NonNull SimpleDraweeView viewWebp) {
    this.rootView = rootView;
    this.adImage = adImage;
    this.closeBtn = closeBtn;
    this.lottieAnima = lottieAnima;
    this.rf1 = rf1;
    this.videoView = videoView;
    this.viewWebp = viewWebp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogFullAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogFullAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout_ attributes become LayoutParams for that parent, while
    // attachToRoot stays false so that bind receives the inflated root itself; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_dialog_full_advertisement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogFullAdvertisementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: if ad_image is found but
      // close_btn is not, id still holds R.id.close_btn when the break runs.
      id = R.id.ad_image;
      FotorRoundCornerImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.lottieAnima;
      LottieAnimationView lottieAnima = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnima == null) {
        break missingId;
      }

      id = R.id.rf1;
      RatioFrameLayout rf1 = ViewBindings.findChildViewById(rootView, id);
      if (rf1 == null) {
        break missingId;
      }

      id = R.id.video_view;
      FixedTextureVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.view_webp;
      SimpleDraweeView viewWebp = ViewBindings.findChildViewById(rootView, id);
      if (viewWebp == null) {
        break missingId;
      }

      // The cast runs only after all six children are found, so a root of another type fails here
      // with ClassCastException rather than the missing-view error.
      return new FragmentDialogFullAdvertisementBinding((ConstraintLayout) rootView, adImage,
          closeBtn, lottieAnima, rf1, videoView, viewWebp);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
