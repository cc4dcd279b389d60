/*
 * Binds splash_guide_item_general_layout, whose ConstraintLayout root holds a Lottie animation, a
 * RoundedImageView, a spacer View and two TextViews. inflate creates the tree and passes its root
 * to bind. bind looks up the five children in field order and stores the root twice, as rootView
 * and as the public rootview. The first missing child makes bind throw a NullPointerException
 * naming its id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class SplashGuideItemGeneralLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView guideImage;

  @NonNull
  public final RoundedImageView guideImageB;

  @NonNull
  public final View margin1;

  @NonNull
  public final ConstraintLayout rootview;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private SplashGuideItemGeneralLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView guideImage, @NonNull RoundedImageView guideImageB,
      @NonNull View margin1, @NonNull ConstraintLayout rootview, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.guideImage = guideImage;
    this.guideImageB = guideImageB;
    this.margin1 = margin1;
    this.rootview = rootview;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashGuideItemGeneralLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashGuideItemGeneralLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root only because attachToRoot is false. Attaching is left
    // to addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.splash_guide_item_general_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashGuideItemGeneralLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.guide_image;
      LottieAnimationView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      // If guide_image resolves but guide_image_b does not, the exception names guide_image_b. The
      // lookups for margin1, sub_title and title then never run.
      id = R.id.guide_image_b;
      RoundedImageView guideImageB = ViewBindings.findChildViewById(rootView, id);
      if (guideImageB == null) {
        break missingId;
      }

      id = R.id.margin1;
      View margin1 = ViewBindings.findChildViewById(rootView, id);
      if (margin1 == null) {
        break missingId;
      }

      // The root cannot be found as its own child, so it is cast directly. A root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout rootview = (ConstraintLayout) rootView;

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SplashGuideItemGeneralLayoutBinding((ConstraintLayout) rootView, guideImage,
          guideImageB, margin1, rootview, subTitle, title);
    }
    // Reached only through a break, so id always names the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
