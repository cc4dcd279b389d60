/*
 * Binds the GoArt effects screen, exposing eighteen required child views, among them a Lottie
 * animation view, a SwitchCompat and a RecyclerView. The inflate overloads create the tree from
 * the layout resource and pass its top view to bind. bind searches for each child by id in
 * declaration order and stops at the first absent one. If all are found, it casts the root to
 * ConstraintLayout and hands everything to the private constructor. The resulting holder is
 * immutable, and each field refers to a view inside the single tree it was bound to.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.AutoFitImageView;
import com.caldebex.fotorsdk.widget.FOTipsGuideView;
import com.caldebex.fotorsdk.widget.FotorSaveButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.NumberSeekbar;

/**
 * Every public field is final and, once construction succeeds, non-null, so code reading them
 * needs no null checks.
 */
public final class ActivityGoartfxBinding implements ViewBinding {
  /**
   * The top view passed to bind, already cast to ConstraintLayout; it is exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout goartCanvasLayout;

  @NonNull
  public final RecyclerView goartFxList;

  @NonNull
  public final FrameLayout goartFxListProgress;

  @NonNull
  public final FOTipsGuideView goartFxTipGuide;

  @NonNull
  public final LinearLayoutCompat goartHdLayout;

  @NonNull
  public final SwitchCompat goartHdSwitch;

  @NonNull
  public final AutoFitImageView goartImage;

  @NonNull
  public final FrameLayout goartProgressbar;

  @NonNull
  public final NumberSeekbar goartSeekbar;

  @NonNull
  public final FrameLayout goartSeekbarLayout;

  @NonNull
  public final LinearLayoutCompat goartToolbar;

  @NonNull
  public final ImageView goartToolbarClose;

  @NonNull
  public final ImageView goartToolbarReselect;

  @NonNull
  public final FotorSaveButton goartToolbarSave;

  @NonNull
  public final ImageView goartToolbarShare;

  @NonNull
  public final FotorTextView goartTvHd;

  @NonNull
  public final FotorTextView goartTvSize;

  /**
   * The Lottie library's animation view; it is required like every other child, so a layout
   * without it fails bind.
   */
  @NonNull
  public final LottieAnimationView lottieAnima;

  /**
   * Private, so a binding can only be obtained through bind or the inflate overloads, which
   * guarantee all nineteen arguments are present.
   */
  private ActivityGoartfxBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout goartCanvasLayout, @NonNull RecyclerView goartFxList,
      @NonNull FrameLayout goartFxListProgress, @NonNull FOTipsGuideView goartFxTipGuide,
      @NonNull LinearLayoutCompat goartHdLayout, @NonNull SwitchCompat goartHdSwitch,
      @NonNull AutoFitImageView goartImage, @NonNull FrameLayout goartProgressbar,
      @NonNull NumberSeekbar goartSeekbar, @NonNull FrameLayout goartSeekbarLayout,
      @NonNull LinearLayoutCompat goartToolbar, @NonNull ImageView goartToolbarClose,
      @NonNull ImageView goartToolbarReselect, @NonNull FotorSaveButton goartToolbarSave,
      @NonNull ImageView goartToolbarShare, @NonNull FotorTextView goartTvHd,
      @NonNull FotorTextView goartTvSize, @NonNull LottieAnimationView lottieAnima) {
    this.rootView = rootView;
    this.goartCanvasLayout = goartCanvasLayout;
    this.goartFxList = goartFxList;
    this.goartFxListProgress = goartFxListProgress;
    this.goartFxTipGuide = goartFxTipGuide;
    this.goartHdLayout = goartHdLayout;
    this.goartHdSwitch = goartHdSwitch;
    this.goartImage = goartImage;
    this.goartProgressbar = goartProgressbar;
    this.goartSeekbar = goartSeekbar;
    this.goartSeekbarLayout = goartSeekbarLayout;
    this.goartToolbar = goartToolbar;
    this.goartToolbarClose = goartToolbarClose;
    this.goartToolbarReselect = goartToolbarReselect;
    this.goartToolbarSave = goartToolbarSave;
    this.goartToolbarShare = goartToolbarShare;
    this.goartTvHd = goartTvHd;
    this.goartTvSize = goartTvSize;
    this.lottieAnima = lottieAnima;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root without any further lookup.
    return rootView;
  }

  @NonNull
  public static ActivityGoartfxBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching; the caller must add the returned root somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoartfxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout's top view and not parent; returning
    // parent would make bind search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_goartfx, parent, false);
    // Attaching happens here instead, which needs a non-null parent; a null parent with
    // attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoartfxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each search, so a break always carries the id that failed. For
    // example, if the first five views exist but goart_hd_switch does not, id ends as
    // R.id.goart_hd_switch and the twelve later lookups are skipped.
    missingId: {
      id = R.id.goart_canvas_layout;
      // findChildViewById returns null when no view below rootView has this id. A found view of a
      // class other than the declared local type throws ClassCastException at this assignment.
      FrameLayout goartCanvasLayout = ViewBindings.findChildViewById(rootView, id);
      if (goartCanvasLayout == null) {
        break missingId;
      }

      id = R.id.goart_fx_list;
      RecyclerView goartFxList = ViewBindings.findChildViewById(rootView, id);
      if (goartFxList == null) {
        break missingId;
      }

      id = R.id.goart_fx_list_progress;
      FrameLayout goartFxListProgress = ViewBindings.findChildViewById(rootView, id);
      if (goartFxListProgress == null) {
        break missingId;
      }

      id = R.id.goart_fx_tip_guide;
      FOTipsGuideView goartFxTipGuide = ViewBindings.findChildViewById(rootView, id);
      if (goartFxTipGuide == null) {
        break missingId;
      }

      id = R.id.goart_hd_layout;
      LinearLayoutCompat goartHdLayout = ViewBindings.findChildViewById(rootView, id);
      if (goartHdLayout == null) {
        break missingId;
      }

      id = R.id.goart_hd_switch;
      SwitchCompat goartHdSwitch = ViewBindings.findChildViewById(rootView, id);
      if (goartHdSwitch == null) {
        break missingId;
      }

      id = R.id.goart_image;
      AutoFitImageView goartImage = ViewBindings.findChildViewById(rootView, id);
      if (goartImage == null) {
        break missingId;
      }

      id = R.id.goart_progressbar;
      FrameLayout goartProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (goartProgressbar == null) {
        break missingId;
      }

      id = R.id.goart_seekbar;
      NumberSeekbar goartSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (goartSeekbar == null) {
        break missingId;
      }

      id = R.id.goart_seekbar_layout;
      FrameLayout goartSeekbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (goartSeekbarLayout == null) {
        break missingId;
      }

      id = R.id.goart_toolbar;
      LinearLayoutCompat goartToolbar = ViewBindings.findChildViewById(rootView, id);
      if (goartToolbar == null) {
        break missingId;
      }

      id = R.id.goart_toolbar_close;
      ImageView goartToolbarClose = ViewBindings.findChildViewById(rootView, id);
      if (goartToolbarClose == null) {
        break missingId;
      }

      id = R.id.goart_toolbar_reselect;
      ImageView goartToolbarReselect = ViewBindings.findChildViewById(rootView, id);
      if (goartToolbarReselect == null) {
        break missingId;
      }

      id = R.id.goart_toolbar_save;
      FotorSaveButton goartToolbarSave = ViewBindings.findChildViewById(rootView, id);
      if (goartToolbarSave == null) {
        break missingId;
      }

      id = R.id.goart_toolbar_share;
      ImageView goartToolbarShare = ViewBindings.findChildViewById(rootView, id);
      if (goartToolbarShare == null) {
        break missingId;
      }

      id = R.id.goart_tv_hd;
      FotorTextView goartTvHd = ViewBindings.findChildViewById(rootView, id);
      if (goartTvHd == null) {
        break missingId;
      }

      id = R.id.goart_tv_size;
      FotorTextView goartTvSize = ViewBindings.findChildViewById(rootView, id);
      if (goartTvSize == null) {
        break missingId;
      }

      // The final lookup; only when it succeeds does control reach the constructor call below.
      id = R.id.lottieAnima;
      LottieAnimationView lottieAnima = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnima == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new ActivityGoartfxBinding((ConstraintLayout) rootView, goartCanvasLayout, goartFxList,
          goartFxListProgress, goartFxTipGuide, goartHdLayout, goartHdSwitch, goartImage,
          goartProgressbar, goartSeekbar, goartSeekbarLayout, goartToolbar, goartToolbarClose,
          goartToolbarReselect, goartToolbarSave, goartToolbarShare, goartTvHd, goartTvSize,
          lottieAnima);
    }
    // Resolves the id of the first absent view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so no binding exists with any field null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
