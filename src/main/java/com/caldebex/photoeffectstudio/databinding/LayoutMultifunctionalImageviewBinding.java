package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.widget.FixedTextureVideoView;
import com.caldebex.photoeffectstudio.R;

/**
 * This class holds zero or more fields for the subviews rendered by this layout file. These
 * fields are used to retrieve the subviews in Java code and read/write the properties of each
 * view such as text, background color, or visibility.
 * <p>
 * The binding instance should not be held outside of the method, frame, or fragment where it was
 * inflated as its resources may be freed during updates to the UI hierarchy.It should be cleared
 * to null during {@link android.app.Fragment#onDestroyView} to avoid memory leaks.
 * <p>
 * @see LayoutMultifunctionalImageviewBinding#inflate(LayoutInflater)
 * @see LayoutMultifunctionalImageviewBinding#bind(View)
 * @see LayoutMultifunctionalImageviewBinding#inflate(LayoutInflater, ViewGroup, boolean)
 */
public final class LayoutMultifunctionalImageviewBinding implements ViewBinding {
  /**
   * All four display views are required at once: image, Lottie animation, text and video. A layout
   * variant lacking any one of them makes bind throw, even if the caller shows only one kind of
   * content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final FixedTextureVideoView videoView;

  private LayoutMultifunctionalImageviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull LottieAnimationView lottieView,
      @NonNull AppCompatTextView tvName, @NonNull FixedTextureVideoView videoView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.lottieView = lottieView;
    this.tvName = tvName;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of LayoutMultifunctionalImageviewBinding by calling
   * {@link #inflate(LayoutInflater,ViewGroup,boolean)} with {@code attachToParent}
   * set to {@code false}.
   *
   * @param inflater The LayoutInflater used to inflate this view.
   * @return  a new instance of LayoutMultifunctionalImageviewBinding.
   */
  @NonNull
  public static LayoutMultifunctionalImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of LayoutMultifunctionalImageviewBinding.
   *
   * @param inflater The LayoutInflater used to inflate this view.
   * @param parent Optional view to be the parent of the generated hierarchy (if {@code attachToParent}
   *     is true).
   * @param attachToParent Whether the inflated hierarchy should be attached to the
   *     {@code parent} parameter.
   * @return  a new instance of LayoutMultifunctionalImageviewBinding.
   */
  @NonNull
  public static LayoutMultifunctionalImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching is done by
    // addView, which throws NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.layout_multifunctional_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided View to a new instance of LayoutMultifunctionalImageviewBinding.
   *
   * @param rootView The view to bind to this instance.
   * @return  a new instance of LayoutMultifunctionalImageviewBinding if {@code rootView} has a supported
   *     resource layout, otherwise {@link NullPointerException} will be thrown.
   */
  @NonNull
  public static LayoutMultifunctionalImageviewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in field order, and the first absent id ends the block. Only that id is
    // reported.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lottieView;
      // The view with this id must be a LottieAnimationView. Any other class fails with
      // ClassCastException here, not with the missing-view message.
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.videoView;
      // Likewise, this view must be a FixedTextureVideoView. A plain video or texture view with
      // the same id fails the assignment.
      FixedTextureVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root is cast after all four children were found; a non-ConstraintLayout root throws
      // ClassCastException.
      return new LayoutMultifunctionalImageviewBinding((ConstraintLayout) rootView, imageView,
          lottieView, tvName, videoView);
    }
    // Converts the numeric id to package:type/name form, for example a string ending in
    // ":id/videoView" when the video view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
