/*
 * Gives typed access to the twenty views of the art_main layout: loading, error and tips overlays,
 * canvas buttons, a progress bar and text, a Lottie animation, a RecyclerView, a save button and a
 * title. The inflate methods build the tree and hand its root to bind. bind looks up the views in
 * declaration order and stops at the first one missing. artMainFl is the only field not found by
 * id, because it is the root FrameLayout itself, so the binding holds that object twice, once as
 * rootView and once as artMainFl.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FOTipsGuideView;
import com.caldebex.fotorsdk.widget.FotorSaveButton;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class ArtMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View artErrorView;

  @NonNull
  public final FrameLayout artLoadingView;

  /**
   * Never searched for: bind takes it straight from the root, so it can never be the id named in
   * the missing-view error.
   */
  @NonNull
  public final FrameLayout artMainFl;

  @NonNull
  public final FOTipsGuideView artTipsGuideView;

  /**
   * Declared as an ImageView, so the view with id back must be an ImageView or a subclass for the
   * assignment in bind to hold.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout canvansLayout;

  @NonNull
  public final ImageView canvasCropButton;

  @NonNull
  public final ImageView canvasPersonButton;

  @NonNull
  public final ImageView canvasSwapButton;

  @NonNull
  public final ProgressBar circleProgressBar;

  @NonNull
  public final FrameLayout editView;

  @NonNull
  public final ImageView fotorNavigationHelp;

  @NonNull
  public final LottieAnimationView lottieAnima;

  @NonNull
  public final FrameLayout panelContainer;

  @NonNull
  public final RecyclerView recyclerRadio;

  @NonNull
  public final TextView reselect;

  @NonNull
  public final FotorSaveButton saveBtn;

  @NonNull
  public final FotorTextView titleTemplate;

  @NonNull
  public final TextView tvLoadingTips;

  @NonNull
  public final TextView tvProgress;

  private ArtMainBinding(@NonNull FrameLayout rootView, @NonNull View artErrorView,
      @NonNull FrameLayout artLoadingView, @NonNull FrameLayout artMainFl,
      @NonNull FOTipsGuideView artTipsGuideView, @NonNull ImageView back,
      @NonNull FrameLayout canvansLayout, @NonNull ImageView canvasCropButton,
      @NonNull ImageView canvasPersonButton, @NonNull ImageView canvasSwapButton,
      @NonNull ProgressBar circleProgressBar, @NonNull FrameLayout editView,
      @NonNull ImageView fotorNavigationHelp, @NonNull LottieAnimationView lottieAnima,
      @NonNull FrameLayout panelContainer, @NonNull RecyclerView recyclerRadio,
      @NonNull TextView reselect, @NonNull FotorSaveButton saveBtn,
      @NonNull FotorTextView titleTemplate, @NonNull TextView tvLoadingTips,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.artErrorView = artErrorView;
    this.artLoadingView = artLoadingView;
    this.artMainFl = artMainFl;
    this.artTipsGuideView = artTipsGuideView;
    this.back = back;
    this.canvansLayout = canvansLayout;
    this.canvasCropButton = canvasCropButton;
    this.canvasPersonButton = canvasPersonButton;
    this.canvasSwapButton = canvasSwapButton;
    this.circleProgressBar = circleProgressBar;
    this.editView = editView;
    this.fotorNavigationHelp = fotorNavigationHelp;
    this.lottieAnima = lottieAnima;
    this.panelContainer = panelContainer;
    this.recyclerRadio = recyclerRadio;
    this.reselect = reselect;
    this.saveBtn = saveBtn;
    this.titleTemplate = titleTemplate;
    this.tvLoadingTips = tvLoadingTips;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given layout params from a container; the
    // caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false argument makes inflate return the inflated root instead of the parent, which bind
    // needs; attaching happens below when asked for.
    View root = inflater.inflate(R.layout.art_main, parent, false);
    // A true attachToParent with a null parent throws on addView, so callers that attach must pass
    // a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so when the block is left id still holds the
      // view that was missing; for example, if only save_btn is absent, every lookup before it
      // succeeds and the message names save_btn.
      id = R.id.art_error_view;
      // Typed as plain View, so any kind of view with this id is accepted.
      View artErrorView = ViewBindings.findChildViewById(rootView, id);
      if (artErrorView == null) {
        break missingId;
      }

      id = R.id.art_loading_view;
      FrameLayout artLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (artLoadingView == null) {
        break missingId;
      }

      // This cast has no null check and is not a lookup; a root that is not a FrameLayout throws
      // ClassCastException here, after the first two lookups have already succeeded.
      FrameLayout artMainFl = (FrameLayout) rootView;

      id = R.id.art_tips_guide_view;
      FOTipsGuideView artTipsGuideView = ViewBindings.findChildViewById(rootView, id);
      if (artTipsGuideView == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.canvans_layout;
      FrameLayout canvansLayout = ViewBindings.findChildViewById(rootView, id);
      if (canvansLayout == null) {
        break missingId;
      }

      id = R.id.canvas_crop_button;
      ImageView canvasCropButton = ViewBindings.findChildViewById(rootView, id);
      if (canvasCropButton == null) {
        break missingId;
      }

      id = R.id.canvas_person_button;
      ImageView canvasPersonButton = ViewBindings.findChildViewById(rootView, id);
      if (canvasPersonButton == null) {
        break missingId;
      }

      id = R.id.canvas_swap_button;
      ImageView canvasSwapButton = ViewBindings.findChildViewById(rootView, id);
      if (canvasSwapButton == null) {
        break missingId;
      }

      id = R.id.circleProgressBar;
      ProgressBar circleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressBar == null) {
        break missingId;
      }

      id = R.id.edit_view;
      FrameLayout editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.fotor_navigation_help;
      ImageView fotorNavigationHelp = ViewBindings.findChildViewById(rootView, id);
      if (fotorNavigationHelp == null) {
        break missingId;
      }

      id = R.id.lottieAnima;
      // LottieAnimationView comes from the Lottie library, so that library must be on the
      // classpath for this binding to load.
      LottieAnimationView lottieAnima = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnima == null) {
        break missingId;
      }

      id = R.id.panel_container;
      FrameLayout panelContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      id = R.id.recycler_radio;
      // The adapter and layout manager are not set here; the binding only hands over the
      // RecyclerView.
      RecyclerView recyclerRadio = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRadio == null) {
        break missingId;
      }

      id = R.id.reselect;
      TextView reselect = ViewBindings.findChildViewById(rootView, id);
      if (reselect == null) {
        break missingId;
      }

      id = R.id.save_btn;
      FotorSaveButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.title_template;
      FotorTextView titleTemplate = ViewBindings.findChildViewById(rootView, id);
      if (titleTemplate == null) {
        break missingId;
      }

      id = R.id.tv_loading_tips;
      TextView tvLoadingTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingTips == null) {
        break missingId;
      }

      // Last lookup; passing it means all nineteen searched views were found and the constructor
      // below receives no nulls.
      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // rootView is cast again and passed as both the root and artMainFl, so both fields point to
      // one object.
      return new ArtMainBinding((FrameLayout) rootView, artErrorView, artLoadingView, artMainFl,
          artTipsGuideView, back, canvansLayout, canvasCropButton, canvasPersonButton,
          canvasSwapButton, circleProgressBar, editView, fotorNavigationHelp, lottieAnima,
          panelContainer, recyclerRadio, reselect, saveBtn, titleTemplate, tvLoadingTips,
          tvProgress);
    }
    // getResourceName returns the full resource name in the form package:type/entry, so the
    // message shows a name such as package:id/save_btn rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
