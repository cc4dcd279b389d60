/*
 * Holds direct references to a photo-preview layout's FrameLayout root and its six child views, so
 * callers avoid repeated id lookups. Callers get an instance either through inflate, which
 * inflates the layout resource and passes the root to bind, or by calling bind on a view already
 * inflated from that layout. bind looks up each child by id in a fixed order and stops at the
 * first one it cannot find. Once an instance exists, every field is final and non-null.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotor.aigc.imagepreview.wight.SmoothImageView;
import com.caldebex.photoeffectstudio.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class FragmentImagePhotoLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same FrameLayout object as the public rootView field, because
   * bind passes the one cast root for both.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final ImageView btnVideo;

  @NonNull
  public final PhotoView gifimageview;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView longimage;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final SmoothImageView photoView;

  /**
   * Same object as rootView_, exposed as a public field rather than through getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  private FragmentImagePhotoLayoutBinding(@NonNull FrameLayout rootView_, @NonNull ImageView btnVideo,
      @NonNull PhotoView gifimageview, @NonNull ProgressBar loading, @NonNull TextView longimage,
      @NonNull LottieAnimationView lottieView, @NonNull SmoothImageView photoView,
      @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.btnVideo = btnVideo;
    this.gifimageview = gifimageview;
    this.loading = loading;
    this.longimage = longimage;
    this.lottieView = lottieView;
    this.photoView = photoView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentImagePhotoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the addView
   * call throws a NullPointerException.
   */
  @NonNull
  public static FragmentImagePhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent without adding the view. Attaching, if requested, happens explicitly below.
    View root = inflater.inflate(R.layout.fragment_image_photo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImagePhotoLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was not
    // found. For example, if btnVideo is found but gifimageview is not, id holds R.id.gifimageview
    // when control reaches the throw.
    missingId: {
      id = R.id.btnVideo;
      ImageView btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.gifimageview;
      PhotoView gifimageview = ViewBindings.findChildViewById(rootView, id);
      if (gifimageview == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.longimage;
      TextView longimage = ViewBindings.findChildViewById(rootView, id);
      if (longimage == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.photoView;
      SmoothImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, such as a root view
      // from some other layout.
      FrameLayout rootView_ = (FrameLayout) rootView;

      return new FragmentImagePhotoLayoutBinding((FrameLayout) rootView, btnVideo, gifimageview,
          loading, longimage, lottieView, photoView, rootView_);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
