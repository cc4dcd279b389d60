/*
 * Binds the views of the fotor_feature_cutout_draw_panel layout to typed fields, so callers reach
 * them without their own lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up each required child by ID in a fixed order and builds the binding only when every lookup
 * succeeds. The first missing ID stops the search and raises a NullPointerException naming that
 * resource. The root must be an XFrameLayout, and it is exposed both through getRoot and as
 * artMainFl.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.art.ArtPanelView;
import com.caldebex.fotorsdk.editor.widget.InterceptedFrameLayout;
import com.caldebex.fotorsdk.editor.widget.XFrameLayout;

/**
 * Every public field is final and set once by the private constructor, so a binding always refers
 * to the view instances it was bound with.
 */
public final class FotorFeatureCutoutDrawPanelBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object as artMainFl.
   */
  @NonNull
  private final XFrameLayout rootView;

  @NonNull
  public final View artErrorView;

  @NonNull
  public final InterceptedFrameLayout artLoadingView;

  /**
   * Not a child found by ID: bind casts the root view itself into this field.
   */
  @NonNull
  public final XFrameLayout artMainFl;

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
  public final ArtPanelView footerPanel;

  @NonNull
  public final LinearLayout loadingProgressBar;

  @NonNull
  public final LottieAnimationView lottieAnima;

  @NonNull
  public final RecyclerView recyclerRadio;

  @NonNull
  public final TextView tvLoadingTips;

  @NonNull
  public final TextView tvProgress;

  /**
   * Private so instances come only from bind, which has already checked every view for null before
   * calling it.
   */
  private FotorFeatureCutoutDrawPanelBinding(@NonNull XFrameLayout rootView,
      @NonNull View artErrorView, @NonNull InterceptedFrameLayout artLoadingView,
      @NonNull XFrameLayout artMainFl, @NonNull FrameLayout canvansLayout,
      @NonNull ImageView canvasCropButton, @NonNull ImageView canvasPersonButton,
      @NonNull ImageView canvasSwapButton, @NonNull ProgressBar circleProgressBar,
      @NonNull FrameLayout editView, @NonNull ArtPanelView footerPanel,
      @NonNull LinearLayout loadingProgressBar, @NonNull LottieAnimationView lottieAnima,
      @NonNull RecyclerView recyclerRadio, @NonNull TextView tvLoadingTips,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.artErrorView = artErrorView;
    this.artLoadingView = artLoadingView;
    this.artMainFl = artMainFl;
    this.canvansLayout = canvansLayout;
    this.canvasCropButton = canvasCropButton;
    this.canvasPersonButton = canvasPersonButton;
    this.canvasSwapButton = canvasSwapButton;
    this.circleProgressBar = circleProgressBar;
    this.editView = editView;
    this.footerPanel = footerPanel;
    this.loadingProgressBar = loadingProgressBar;
    this.lottieAnima = lottieAnima;
    this.recyclerRadio = recyclerRadio;
    this.tvLoadingTips = tvLoadingTips;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public XFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; same as
   * inflate(inflater, null, false).
   */
  @NonNull
  public static FotorFeatureCutoutDrawPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureCutoutDrawPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater, because passing true would make it return parent
    // instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.fotor_feature_cutout_draw_panel, parent, false);
    // The root is attached here instead, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureCutoutDrawPanelBinding bind(@NonNull View rootView) {
    // id holds the ID currently being looked up, so after a break the error message names exactly
    // the missing view. For example, if art_error_view and art_loading_view are found but
    // canvans_layout is not, id is R.id.canvans_layout when the block is left.
    int id;
    missingId: {
      id = R.id.art_error_view;
      // findChildViewById searches the root's descendants and returns null when nothing matches;
      // the result is cast to the declared type, so a view of another type under this ID throws
      // ClassCastException.
      View artErrorView = ViewBindings.findChildViewById(rootView, id);
      if (artErrorView == null) {
        break missingId;
      }

      id = R.id.art_loading_view;
      InterceptedFrameLayout artLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (artLoadingView == null) {
        break missingId;
      }

      // No lookup here; the cast throws ClassCastException if the layout root is not an
      // XFrameLayout.
      XFrameLayout artMainFl = (XFrameLayout) rootView;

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

      id = R.id.footer_panel;
      ArtPanelView footerPanel = ViewBindings.findChildViewById(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      LinearLayout loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.lottieAnima;
      LottieAnimationView lottieAnima = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnima == null) {
        break missingId;
      }

      id = R.id.recycler_radio;
      RecyclerView recyclerRadio = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRadio == null) {
        break missingId;
      }

      id = R.id.tv_loading_tips;
      TextView tvLoadingTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingTips == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views.
      return new FotorFeatureCutoutDrawPanelBinding((XFrameLayout) rootView, artErrorView,
          artLoadingView, artMainFl, canvansLayout, canvasCropButton, canvasPersonButton,
          canvasSwapButton, circleProgressBar, editView, footerPanel, loadingProgressBar,
          lottieAnima, recyclerRadio, tvLoadingTips, tvProgress);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
