/*
 * Ties the views of the activity_ai_image_share layout to typed fields so callers can reach them
 * without calling findViewById themselves. Callers either inflate the layout through one of the
 * two inflate methods or hand an already inflated tree to bind. Both paths end in bind, which
 * looks up each required view by id and passes them all to the private constructor. If any view is
 * absent, bind throws before a binding object exists, so a returned binding always has every field
 * filled.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityAiImageShareBinding implements ViewBinding {
  /**
   * Top of the inflated tree, handed out through getRoot. It is kept private because callers reach
   * it only as the binding's root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final FrameLayout flShareBg;

  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final ImageView ivGoartCreateWaterMarker;

  @NonNull
  public final RoundedImageView ivOriginImage;

  @NonNull
  public final ImageView ivWaterMarker;

  @NonNull
  public final ImageView ivWaterMarkerW;

  @NonNull
  public final LinearLayout llAiCartoonBottom;

  @NonNull
  public final LinearLayout llAiTextBottom;

  @NonNull
  public final LinearLayout llShareMain;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final RecyclerView shareActivityList;

  @NonNull
  public final LinearLayout shareBottomLayout;

  @NonNull
  public final Switch showOriginSwitch;

  @NonNull
  public final TextView tvConvertText;

  @NonNull
  public final TextView tvConvertTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The arguments follow the order of the fields, and each one is stored unchanged.
   */
  private ActivityAiImageShareBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout cardView, @NonNull ImageView closeView,
      @NonNull FrameLayout flShareBg, @NonNull RoundedImageView imageView,
      @NonNull ImageView ivGoartCreateWaterMarker, @NonNull RoundedImageView ivOriginImage,
      @NonNull ImageView ivWaterMarker, @NonNull ImageView ivWaterMarkerW,
      @NonNull LinearLayout llAiCartoonBottom, @NonNull LinearLayout llAiTextBottom,
      @NonNull LinearLayout llShareMain, @NonNull FrameLayout loading,
      @NonNull RecyclerView shareActivityList, @NonNull LinearLayout shareBottomLayout,
      @NonNull Switch showOriginSwitch, @NonNull TextView tvConvertText,
      @NonNull TextView tvConvertTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.closeView = closeView;
    this.flShareBg = flShareBg;
    this.imageView = imageView;
    this.ivGoartCreateWaterMarker = ivGoartCreateWaterMarker;
    this.ivOriginImage = ivOriginImage;
    this.ivWaterMarker = ivWaterMarker;
    this.ivWaterMarkerW = ivWaterMarkerW;
    this.llAiCartoonBottom = llAiCartoonBottom;
    this.llAiTextBottom = llAiTextBottom;
    this.llShareMain = llShareMain;
    this.loading = loading;
    this.shareActivityList = shareActivityList;
    this.shareBottomLayout = shareBottomLayout;
    this.showOriginSwitch = showOriginSwitch;
    this.tvConvertText = tvConvertText;
    this.tvConvertTitle = tvConvertTitle;
  }

  /**
   * Returns the same FrameLayout that bind received. Callers typically pass it to setContentView
   * or add it to a container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree with no parent, so the root's layout params are not resolved against any
   * container. The caller must attach the root itself, for example through setContentView.
   */
  @NonNull
  public static ActivityAiImageShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it. Passing
   * null with true fails at that call.
   */
  @NonNull
  public static ActivityAiImageShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching is requested. Attachment then happens only through
    // the explicit addView below, and the inflater keeps returning the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_ai_image_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The new tree goes through the same id checks as a tree that a caller binds directly.
    return bind(root);
  }

  /**
   * Looks up every required child of rootView by id in a fixed order and stops at the first one
   * not found.
   */
  @NonNull
  public static ActivityAiImageShareBinding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup. After a break it therefore names the view
    // that was missing, which the error message below reports.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with a single
    // break, with no nesting. Only a successful pass reaches the return inside it.
    missingId: {
      // Checking starts with card_view. If, say, card_view and close_view are found but
      // fl_share_bg is not, id ends as R.id.fl_share_bg, and the views after it are never looked
      // up.
      id = R.id.card_view;
      ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.close_view;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.fl_share_bg;
      FrameLayout flShareBg = ViewBindings.findChildViewById(rootView, id);
      if (flShareBg == null) {
        break missingId;
      }

      id = R.id.image_view;
      RoundedImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_goart_create_water_marker;
      ImageView ivGoartCreateWaterMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivGoartCreateWaterMarker == null) {
        break missingId;
      }

      id = R.id.iv_origin_image;
      RoundedImageView ivOriginImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginImage == null) {
        break missingId;
      }

      id = R.id.iv_water_marker;
      ImageView ivWaterMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivWaterMarker == null) {
        break missingId;
      }

      id = R.id.iv_water_marker_w;
      ImageView ivWaterMarkerW = ViewBindings.findChildViewById(rootView, id);
      if (ivWaterMarkerW == null) {
        break missingId;
      }

      id = R.id.ll_ai_cartoon_bottom;
      LinearLayout llAiCartoonBottom = ViewBindings.findChildViewById(rootView, id);
      if (llAiCartoonBottom == null) {
        break missingId;
      }

      id = R.id.ll_ai_text_bottom;
      LinearLayout llAiTextBottom = ViewBindings.findChildViewById(rootView, id);
      if (llAiTextBottom == null) {
        break missingId;
      }

      id = R.id.ll_share_main;
      LinearLayout llShareMain = ViewBindings.findChildViewById(rootView, id);
      if (llShareMain == null) {
        break missingId;
      }

      id = R.id.loading;
      FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.share_activity_list;
      RecyclerView shareActivityList = ViewBindings.findChildViewById(rootView, id);
      if (shareActivityList == null) {
        break missingId;
      }

      id = R.id.share_bottom_layout;
      LinearLayout shareBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareBottomLayout == null) {
        break missingId;
      }

      id = R.id.show_origin_switch;
      Switch showOriginSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showOriginSwitch == null) {
        break missingId;
      }

      id = R.id.tv_convert_text;
      TextView tvConvertText = ViewBindings.findChildViewById(rootView, id);
      if (tvConvertText == null) {
        break missingId;
      }

      id = R.id.tv_convert_title;
      TextView tvConvertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConvertTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout. Binding any other kind of root
      // view throws ClassCastException here, after all the id checks have passed.
      return new ActivityAiImageShareBinding((FrameLayout) rootView, cardView, closeView, flShareBg,
          imageView, ivGoartCreateWaterMarker, ivOriginImage, ivWaterMarker, ivWaterMarkerW,
          llAiCartoonBottom, llAiTextBottom, llShareMain, loading, shareActivityList,
          shareBottomLayout, showOriginSwitch, tvConvertText, tvConvertTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Because of this throw, a missing view surfaces as an immediate failure while binding, not as
    // a null field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
