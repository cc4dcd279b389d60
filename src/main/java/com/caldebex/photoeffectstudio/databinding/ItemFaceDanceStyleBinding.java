/*
 * Binds an inflated face-dance style item to its required views: a BlurView, a CardView, two video
 * PlayerViews, several ImageViews including a rounded thumbnail, a name label and a selection
 * view. inflate hands the new root to bind, which resolves children in a fixed order and stops at
 * the first absent id. One field, itemRoot, is not looked up but is the root view itself, so it
 * and getRoot refer to the same object. All references are final and set once by the private
 * constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

import eightbitlab.com.blurview.BlurView;

public final class ItemFaceDanceStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final CardView cardStyleVideo;

  @NonNull
  public final ImageView imageCover;

  /**
   * The same instance as rootView, taken from the root by a cast rather than found by id.
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final ImageView ivStyleReplace;

  @NonNull
  public final ImageView ivStyleSilent;

  @NonNull
  public final RoundedImageView ivStyleThumb;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvStyleName;

  @NonNull
  public final View viewSelected;

  @NonNull
  public final PlayerView vvStyleVideo;

  /**
   * A second PlayerView with its own id, distinct from vvStyleVideo. Both must exist for bind to
   * succeed.
   */
  @NonNull
  public final PlayerView vvStyleVideoUserScale;

  /**
   * Arguments arrive in the same order as the lookups in bind. Five ImageView-typed values and two
   * PlayerViews make mis-ordering compile silently.
   */
  private ItemFaceDanceStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurView blurView, @NonNull CardView cardStyleVideo, @NonNull ImageView imageCover,
      @NonNull ConstraintLayout itemRoot, @NonNull ImageView ivStyleReplace,
      @NonNull ImageView ivStyleSilent, @NonNull RoundedImageView ivStyleThumb,
      @NonNull ImageView ivTag, @NonNull TextView tvStyleName, @NonNull View viewSelected,
      @NonNull PlayerView vvStyleVideo, @NonNull PlayerView vvStyleVideoUserScale) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.cardStyleVideo = cardStyleVideo;
    this.imageCover = imageCover;
    this.itemRoot = itemRoot;
    this.ivStyleReplace = ivStyleReplace;
    this.ivStyleSilent = ivStyleSilent;
    this.ivStyleThumb = ivStyleThumb;
    this.ivTag = ivTag;
    this.tvStyleName = tvStyleName;
    this.viewSelected = viewSelected;
    this.vvStyleVideo = vvStyleVideo;
    this.vvStyleVideoUserScale = vvStyleVideoUserScale;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaceDanceStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaceDanceStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the parent only as the source of layout parameters. addView then
    // attaches the root only on request.
    View root = inflater.inflate(R.layout.item_face_dance_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaceDanceStyleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById does not match rootView itself, only its descendants, so this id must
      // belong to a child.
      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.card_style_video;
      CardView cardStyleVideo = ViewBindings.findChildViewById(rootView, id);
      if (cardStyleVideo == null) {
        break missingId;
      }

      id = R.id.imageCover;
      ImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      // This cast sits between lookups. A non-ConstraintLayout root throws ClassCastException
      // here, after blurView, card_style_video and imageCover have already been found.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      id = R.id.iv_style_replace;
      ImageView ivStyleReplace = ViewBindings.findChildViewById(rootView, id);
      if (ivStyleReplace == null) {
        break missingId;
      }

      // The id is camel case, unlike the snake-case ids around it, and must match the layout
      // exactly.
      id = R.id.ivStyleSilent;
      ImageView ivStyleSilent = ViewBindings.findChildViewById(rootView, id);
      if (ivStyleSilent == null) {
        break missingId;
      }

      id = R.id.iv_style_thumb;
      RoundedImageView ivStyleThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivStyleThumb == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_style_name;
      TextView tvStyleName = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleName == null) {
        break missingId;
      }

      id = R.id.view_selected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      id = R.id.vv_style_video;
      PlayerView vvStyleVideo = ViewBindings.findChildViewById(rootView, id);
      if (vvStyleVideo == null) {
        break missingId;
      }

      // Final lookup. If only this view is absent, the message ends with
      // id/vv_style_video_user_scale.
      id = R.id.vv_style_video_user_scale;
      PlayerView vvStyleVideoUserScale = ViewBindings.findChildViewById(rootView, id);
      if (vvStyleVideoUserScale == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView for getRoot and once as itemRoot.
      return new ItemFaceDanceStyleBinding((ConstraintLayout) rootView, blurView, cardStyleVideo,
          imageCover, itemRoot, ivStyleReplace, ivStyleSilent, ivStyleThumb, ivTag, tvStyleName,
          viewSelected, vvStyleVideo, vvStyleVideoUserScale);
    }
    // id holds the last id assigned before the break, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
