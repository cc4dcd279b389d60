/*
 * Binds the AI-fill draw panel to nineteen typed fields. The panel is a ConstraintLayout holding
 * the fill canvas, undo, redo and show-original buttons, a preview image, a loading overlay, a
 * failure layout, a list and a nested unlock-tips layout. inflate creates the tree and calls bind,
 * which walks the ids in field order and stops at the first one absent to report its name.
 * Otherwise bind passes every view to the private constructor. One field is itself a binding: the
 * unlock-tips view is found as a plain View and wrapped by LayoutUnlockTipsBinding.bind before the
 * remaining lookups continue.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.aifill.AIFillCanvas;
import com.caldebex.fotorsdk.widget.AutoFitImageView;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class AiFillDrawpannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView changerClear;

  @NonNull
  public final FrameLayout contentLoading;

  @NonNull
  public final ConstraintLayout failedLayout;

  @NonNull
  public final ImageView faliedIcon;

  @NonNull
  public final TextView faliedText;

  @NonNull
  public final AIFillCanvas fillCanvas;

  @NonNull
  public final ImageButton fotorArtRedoButton;

  @NonNull
  public final ImageButton fotorArtUndoButton;

  @NonNull
  public final ImageButton ivShowOrigin;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Holds a nested binding rather than a View; callers reach the included layout's views through
   * that binding's fields.
   */
  @NonNull
  public final LayoutUnlockTipsBinding layoutUnlockTips;

  @NonNull
  public final ImageView loadingBackground;

  @NonNull
  public final TextView loadingDes;

  @NonNull
  public final FotorTextView loadingTitle;

  @NonNull
  public final AutoFitImageView preImageView;

  @NonNull
  public final FrameLayout preViewcontent;

  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A ConstraintLayout Group ties the visibility of its referenced views together; it is found and
   * stored here like any other view.
   */
  @NonNull
  public final Group undoredoGroup;

  /**
   * Takes twenty arguments in field order. Several share a type (ImageView, ImageButton,
   * FrameLayout, TextView), so a swapped argument in bind's call would still compile yet bind
   * views to the wrong fields.
   */
  private AiFillDrawpannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView changerClear, @NonNull FrameLayout contentLoading,
      @NonNull ConstraintLayout failedLayout, @NonNull ImageView faliedIcon,
      @NonNull TextView faliedText, @NonNull AIFillCanvas fillCanvas,
      @NonNull ImageButton fotorArtRedoButton, @NonNull ImageButton fotorArtUndoButton,
      @NonNull ImageButton ivShowOrigin, @NonNull LinearLayout layoutContent,
      @NonNull LayoutUnlockTipsBinding layoutUnlockTips, @NonNull ImageView loadingBackground,
      @NonNull TextView loadingDes, @NonNull FotorTextView loadingTitle,
      @NonNull AutoFitImageView preImageView, @NonNull FrameLayout preViewcontent,
      @NonNull LottieAnimationView progressBar, @NonNull RecyclerView recyclerView,
      @NonNull Group undoredoGroup) {
    this.rootView = rootView;
    this.changerClear = changerClear;
    this.contentLoading = contentLoading;
    this.failedLayout = failedLayout;
    this.faliedIcon = faliedIcon;
    this.faliedText = faliedText;
    this.fillCanvas = fillCanvas;
    this.fotorArtRedoButton = fotorArtRedoButton;
    this.fotorArtUndoButton = fotorArtUndoButton;
    this.ivShowOrigin = ivShowOrigin;
    this.layoutContent = layoutContent;
    this.layoutUnlockTips = layoutUnlockTips;
    this.loadingBackground = loadingBackground;
    this.loadingDes = loadingDes;
    this.loadingTitle = loadingTitle;
    this.preImageView = preImageView;
    this.preViewcontent = preViewcontent;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.undoredoGroup = undoredoGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, typed narrower than the View that
    // ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static AiFillDrawpannelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiFillDrawpannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the panel root that bind needs;
    // addView attaches it afterwards, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.ai_fill_drawpannel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiFillDrawpannelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each of the nineteen steps assigns id before searching. A break therefore leaves id at the
    // first missing view in field order, so with changerClear and recyclerView both absent,
    // changerClear is reported.
    missingId: {
      id = R.id.changerClear;
      ImageView changerClear = ViewBindings.findChildViewById(rootView, id);
      if (changerClear == null) {
        break missingId;
      }

      id = R.id.contentLoading;
      FrameLayout contentLoading = ViewBindings.findChildViewById(rootView, id);
      if (contentLoading == null) {
        break missingId;
      }

      id = R.id.failedLayout;
      ConstraintLayout failedLayout = ViewBindings.findChildViewById(rootView, id);
      if (failedLayout == null) {
        break missingId;
      }

      id = R.id.falied_icon;
      ImageView faliedIcon = ViewBindings.findChildViewById(rootView, id);
      if (faliedIcon == null) {
        break missingId;
      }

      id = R.id.falied_text;
      TextView faliedText = ViewBindings.findChildViewById(rootView, id);
      if (faliedText == null) {
        break missingId;
      }

      id = R.id.fillCanvas;
      AIFillCanvas fillCanvas = ViewBindings.findChildViewById(rootView, id);
      if (fillCanvas == null) {
        break missingId;
      }

      id = R.id.fotor_art_redo_button;
      ImageButton fotorArtRedoButton = ViewBindings.findChildViewById(rootView, id);
      if (fotorArtRedoButton == null) {
        break missingId;
      }

      id = R.id.fotor_art_undo_button;
      ImageButton fotorArtUndoButton = ViewBindings.findChildViewById(rootView, id);
      if (fotorArtUndoButton == null) {
        break missingId;
      }

      id = R.id.ivShowOrigin;
      ImageButton ivShowOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivShowOrigin == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutUnlockTips;
      // Looked up as a plain View because only its presence matters here; the typed wrapper is
      // built on the next line.
      View layoutUnlockTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnlockTips == null) {
        break missingId;
      }
      // Runs mid-sequence, so any exception from the nested bind propagates unchanged, bypasses
      // the missing-id message below, and leaves later ids such as loading_background unchecked.
      LayoutUnlockTipsBinding binding_layoutUnlockTips = LayoutUnlockTipsBinding.bind(layoutUnlockTips);

      id = R.id.loading_background;
      ImageView loadingBackground = ViewBindings.findChildViewById(rootView, id);
      if (loadingBackground == null) {
        break missingId;
      }

      id = R.id.loading_des;
      TextView loadingDes = ViewBindings.findChildViewById(rootView, id);
      if (loadingDes == null) {
        break missingId;
      }

      id = R.id.loading_title;
      FotorTextView loadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingTitle == null) {
        break missingId;
      }

      id = R.id.preImageView;
      AutoFitImageView preImageView = ViewBindings.findChildViewById(rootView, id);
      if (preImageView == null) {
        break missingId;
      }

      id = R.id.preViewcontent;
      FrameLayout preViewcontent = ViewBindings.findChildViewById(rootView, id);
      if (preViewcontent == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LottieAnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.undoredoGroup;
      // The Group helper must also carry its id in the layout, or binding fails with its name like
      // any missing view.
      Group undoredoGroup = ViewBindings.findChildViewById(rootView, id);
      if (undoredoGroup == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; another root type throws
      // ClassCastException here, only after all lookups have succeeded.
      return new AiFillDrawpannelBinding((ConstraintLayout) rootView, changerClear, contentLoading,
          failedLayout, faliedIcon, faliedText, fillCanvas, fotorArtRedoButton, fotorArtUndoButton,
          ivShowOrigin, layoutContent, binding_layoutUnlockTips, loadingBackground, loadingDes,
          loadingTitle, preImageView, preViewcontent, progressBar, recyclerView, undoredoGroup);
    }
    // Reached only through a break, so id holds the first missing view's id; the message then
    // shows its resource name, for example the one for failedLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
