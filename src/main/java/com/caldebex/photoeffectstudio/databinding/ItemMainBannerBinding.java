/*
 * Binds the item_main_banner layout to typed fields: a FrameLayout root holding blur views, a
 * CardView, containers, a Group, image views and four FotorTextView labels. inflate creates the
 * tree under an optional parent and hands it to bind. bind runs fifteen child lookups in a fixed
 * order and builds the binding only when every one succeeds. The root view is stored twice, once
 * privately for getRoot and once in the public rootView field.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

import eightbitlab.com.blurview.BlurView;

public final class ItemMainBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * A ConstraintLayout Group refers to other views by id and does not contain them. It is still a
   * required child here: if the id is missing, the lookup fails like any other.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final FrameLayout flBlurView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RoundedImageView imageLocal;

  @NonNull
  public final ImageView ivBottomMask;

  @NonNull
  public final BlurView markBlurView;

  @NonNull
  public final ConstraintLayout markContainer;

  @NonNull
  public final BlurView rightTagBlurView;

  /**
   * This holds the same FrameLayout as the private root, so code using binding.rootView and
   * getRoot() sees one object.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FotorTextView tvDesc;

  @NonNull
  public final FotorTextView tvMark;

  @NonNull
  public final FotorTextView tvRightTag;

  @NonNull
  public final FotorTextView tvTitle;

  /**
   * The root appears twice in the parameter list, first as rootView_ and second to last as
   * rootView. bind fills both with the same view, so keep that order if fields are added.
   */
  private ItemMainBannerBinding(@NonNull FrameLayout rootView_, @NonNull BlurView blurView,
      @NonNull CardView cardView, @NonNull ConstraintLayout clContainer,
      @NonNull Group contentGroup, @NonNull FrameLayout flBlurView, @NonNull ImageView image,
      @NonNull RoundedImageView imageLocal, @NonNull ImageView ivBottomMask,
      @NonNull BlurView markBlurView, @NonNull ConstraintLayout markContainer,
      @NonNull BlurView rightTagBlurView, @NonNull FrameLayout rootView,
      @NonNull FotorTextView tvDesc, @NonNull FotorTextView tvMark,
      @NonNull FotorTextView tvRightTag, @NonNull FotorTextView tvTitle) {
    this.rootView_ = rootView_;
    this.blurView = blurView;
    this.cardView = cardView;
    this.clContainer = clContainer;
    this.contentGroup = contentGroup;
    this.flBlurView = flBlurView;
    this.image = image;
    this.imageLocal = imageLocal;
    this.ivBottomMask = ivBottomMask;
    this.markBlurView = markBlurView;
    this.markContainer = markContainer;
    this.rightTagBlurView = rightTagBlurView;
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvMark = tvMark;
    this.tvRightTag = tvRightTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemMainBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent, so the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false. addView runs only when asked to,
    // and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_main_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainBannerBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error below.
    int id;
    missingId: {
      // The first id that fails in this sequence is the one reported. A layout missing both
      // blurView and tvTitle, for example, reports blurView.
      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.flBlurView;
      FrameLayout flBlurView = ViewBindings.findChildViewById(rootView, id);
      if (flBlurView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_local;
      RoundedImageView imageLocal = ViewBindings.findChildViewById(rootView, id);
      if (imageLocal == null) {
        break missingId;
      }

      id = R.id.ivBottomMask;
      ImageView ivBottomMask = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomMask == null) {
        break missingId;
      }

      id = R.id.markBlurView;
      BlurView markBlurView = ViewBindings.findChildViewById(rootView, id);
      if (markBlurView == null) {
        break missingId;
      }

      id = R.id.markContainer;
      ConstraintLayout markContainer = ViewBindings.findChildViewById(rootView, id);
      if (markContainer == null) {
        break missingId;
      }

      id = R.id.rightTagBlurView;
      BlurView rightTagBlurView = ViewBindings.findChildViewById(rootView, id);
      if (rightTagBlurView == null) {
        break missingId;
      }

      // This cast runs only after the first eleven lookups succeed. If the root is not a
      // FrameLayout, it throws ClassCastException instead of the missing-view error.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.tvDesc;
      FotorTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvMark;
      FotorTextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tvRightTag;
      FotorTextView tvRightTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      FotorTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again for the first argument, and rootView_ fills the second-to-last
      // slot. Both root fields therefore end up referencing the identical view.
      return new ItemMainBannerBinding((FrameLayout) rootView, blurView, cardView, clContainer,
          contentGroup, flBlurView, image, imageLocal, ivBottomMask, markBlurView, markContainer,
          rightTagBlurView, rootView_, tvDesc, tvMark, tvRightTag, tvTitle);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies the
    // exact id entry that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
