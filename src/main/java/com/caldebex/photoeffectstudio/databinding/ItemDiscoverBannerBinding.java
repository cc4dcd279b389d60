/*
 * Holds the inflated banner item layout, whose root is a FrameLayout, together with fifteen child
 * views found by ID, so callers can reach them without repeated lookups. Either inflate overload
 * builds the tree from R.layout.item_discover_banner and passes it to bind. An existing view can
 * also go straight to bind. bind resolves each child in a fixed order and calls the private
 * constructor only when every lookup succeeds, so a returned instance has no null field.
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

public final class ItemDiscoverBannerBinding implements ViewBinding {
  /**
   * Returned by getRoot. The public rootView field below is set from the same root object, so both
   * names refer to one FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clContainer;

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
   * This is the root itself, not a separate child, exposed as a field alongside getRoot.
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
   * Only bind calls this, after all lookups have succeeded. The first parameter and rootView2
   * receive the same root view.
   */
  private ItemDiscoverBannerBinding(@NonNull FrameLayout rootView, @NonNull BlurView blurView,
      @NonNull CardView cardView, @NonNull ConstraintLayout clContainer,
      @NonNull Group contentGroup, @NonNull FrameLayout flBlurView, @NonNull ImageView image,
      @NonNull RoundedImageView imageLocal, @NonNull ImageView ivBottomMask,
      @NonNull BlurView markBlurView, @NonNull ConstraintLayout markContainer,
      @NonNull BlurView rightTagBlurView, @NonNull FrameLayout rootView2,
      @NonNull FotorTextView tvDesc, @NonNull FotorTextView tvMark,
      @NonNull FotorTextView tvRightTag, @NonNull FotorTextView tvTitle) {
    this.rootView_ = rootView;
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
    this.rootView = rootView2;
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

  /**
   * Inflates with no parent and no attachment, so the returned root stays detached until the
   * caller adds it to a container.
   */
  @NonNull
  public static ItemDiscoverBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout root rather than the parent.
    // Attaching is done by hand below, while parent is still passed so it can generate
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.item_discover_banner, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly;
    // a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverBannerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its ID can be reported.
    int id;
    missingId: {
      id = R.id.blurView;
      // Searches the views beneath rootView and returns null when none has this ID. The result is
      // cast on assignment, so a view of another class under this ID throws ClassCastException
      // instead of the missing-ID error.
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

      // The root is cast between lookups, so a root that is not a FrameLayout fails before tvDesc,
      // tvMark, tvRightTag and tvTitle are checked.
      FrameLayout rootView2 = (FrameLayout) rootView;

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

      return new ItemDiscoverBannerBinding((FrameLayout) rootView, blurView, cardView, clContainer,
          contentGroup, flBlurView, image, imageLocal, ivBottomMask, markBlurView, markContainer,
          rightTagBlurView, rootView2, tvDesc, tvMark, tvRightTag, tvTitle);
    }
    // id still holds the first ID not found, in lookup order. For example, if cardView and tvTitle
    // are both absent, the message names cardView, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
