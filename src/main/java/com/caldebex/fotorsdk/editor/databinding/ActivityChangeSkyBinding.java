/*
 * Wraps an inflated change-sky screen so code can reach its thirteen required child views through
 * typed final fields instead of repeated lookups. The inflate overloads build the view tree from
 * the layout resource and pass its top view to bind. bind can also be called directly on a tree
 * that is already inflated. It finds every child by id in a fixed order, casts the root to
 * ConstraintLayout and builds the holder. All fields are set once in the private constructor, so a
 * binding stays tied to the one tree it was built from.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.AutoFitImageView;
import com.caldebex.fotorsdk.widget.CircleProgressBar;
import com.caldebex.fotorsdk.widget.FOTipsGuideView;
import com.caldebex.fotorsdk.widget.FotorSaveButton;

public final class ActivityChangeSkyBinding implements ViewBinding {
  /**
   * The top view of the bound tree, the same object that was passed to bind; it is reached only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FOTipsGuideView artTipsGuideView;

  @NonNull
  public final View changeSkyError;

  @NonNull
  public final AutoFitImageView changeSkyImage;

  @NonNull
  public final FrameLayout changeSkyProgress;

  @NonNull
  public final RecyclerView changeSkyResList;

  @NonNull
  public final FrameLayout changeSkyResLy;

  @NonNull
  public final LinearLayoutCompat changeSkyToolbar;

  @NonNull
  public final ImageView changeSkyToolbarClose;

  @NonNull
  public final TextView changeSkyToolbarReselect;

  @NonNull
  public final FotorSaveButton changeSkyToolbarSave;

  @NonNull
  public final CircleProgressBar circleProgressBar;

  @NonNull
  public final FrameLayout longTipsContainer;

  @NonNull
  public final TextView tvLoadingTips;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null before calling this.
   */
  private ActivityChangeSkyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FOTipsGuideView artTipsGuideView, @NonNull View changeSkyError,
      @NonNull AutoFitImageView changeSkyImage, @NonNull FrameLayout changeSkyProgress,
      @NonNull RecyclerView changeSkyResList, @NonNull FrameLayout changeSkyResLy,
      @NonNull LinearLayoutCompat changeSkyToolbar, @NonNull ImageView changeSkyToolbarClose,
      @NonNull TextView changeSkyToolbarReselect, @NonNull FotorSaveButton changeSkyToolbarSave,
      @NonNull CircleProgressBar circleProgressBar, @NonNull FrameLayout longTipsContainer,
      @NonNull TextView tvLoadingTips) {
    this.rootView = rootView;
    this.artTipsGuideView = artTipsGuideView;
    this.changeSkyError = changeSkyError;
    this.changeSkyImage = changeSkyImage;
    this.changeSkyProgress = changeSkyProgress;
    this.changeSkyResList = changeSkyResList;
    this.changeSkyResLy = changeSkyResLy;
    this.changeSkyToolbar = changeSkyToolbar;
    this.changeSkyToolbarClose = changeSkyToolbarClose;
    this.changeSkyToolbarReselect = changeSkyToolbarReselect;
    this.changeSkyToolbarSave = changeSkyToolbarSave;
    this.circleProgressBar = circleProgressBar;
    this.longTipsContainer = longTipsContainer;
    this.tvLoadingTips = tvLoadingTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the ViewBinding return type to ConstraintLayout, which bind has already cast, so
    // callers need no cast of their own.
    return rootView;
  }

  @NonNull
  public static ActivityChangeSkyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated tree comes back detached and the caller must add its
    // root to a container or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeSkyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested. If it were true,
    // inflate would return parent instead of the layout's own top view, and bind would then search
    // and cast the wrong view. parent still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.activity_change_sky, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeSkyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup assigns id before searching, so any break leaves id naming exactly the absent
    // view. For example, if art_tips_guide_view and change_sky_error exist but change_sky_image
    // does not, the block exits with id equal to R.id.change_sky_image and the remaining ten
    // lookups never run.
    missingId: {
      id = R.id.art_tips_guide_view;
      // findChildViewById searches below rootView and returns null when no view carries the id.
      // The result is cast to the local variable's type, so a view of another class under this id
      // throws ClassCastException rather than yielding null.
      FOTipsGuideView artTipsGuideView = ViewBindings.findChildViewById(rootView, id);
      if (artTipsGuideView == null) {
        break missingId;
      }

      id = R.id.change_sky_error;
      View changeSkyError = ViewBindings.findChildViewById(rootView, id);
      if (changeSkyError == null) {
        break missingId;
      }

      id = R.id.change_sky_image;
      AutoFitImageView changeSkyImage = ViewBindings.findChildViewById(rootView, id);
      if (changeSkyImage == null) {
        break missingId;
      }

      id = R.id.change_sky_progress;
      FrameLayout changeSkyProgress = ViewBindings.findChildViewById(rootView, id);
      if (changeSkyProgress == null) {
        break missingId;
      }

      id = R.id.change_sky_res_list;
      RecyclerView changeSkyResList = ViewBindings.findChildViewById(rootView, id);
      if (changeSkyResList == null) {
        break missingId;
      }

      id = R.id.change_sky_res_ly;
      FrameLayout changeSkyResLy = ViewBindings.findChildViewById(rootView, id);
      if (changeSkyResLy == null) {
        break missingId;
      }

      id = R.id.change_sky_toolbar;
      LinearLayoutCompat changeSkyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (changeSkyToolbar == null) {
        break missingId;
      }

      id = R.id.change_sky_toolbar_close;
      ImageView changeSkyToolbarClose = ViewBindings.findChildViewById(rootView, id);
      if (changeSkyToolbarClose == null) {
        break missingId;
      }

      id = R.id.change_sky_toolbar_reselect;
      TextView changeSkyToolbarReselect = ViewBindings.findChildViewById(rootView, id);
      if (changeSkyToolbarReselect == null) {
        break missingId;
      }

      id = R.id.change_sky_toolbar_save;
      FotorSaveButton changeSkyToolbarSave = ViewBindings.findChildViewById(rootView, id);
      if (changeSkyToolbarSave == null) {
        break missingId;
      }

      id = R.id.circleProgressBar;
      CircleProgressBar circleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressBar == null) {
        break missingId;
      }

      id = R.id.long_tips_container;
      FrameLayout longTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (longTipsContainer == null) {
        break missingId;
      }

      id = R.id.tv_loading_tips;
      TextView tvLoadingTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingTips == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the root must be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new ActivityChangeSkyBinding((ConstraintLayout) rootView, artTipsGuideView,
          changeSkyError, changeSkyImage, changeSkyProgress, changeSkyResList, changeSkyResLy,
          changeSkyToolbar, changeSkyToolbarClose, changeSkyToolbarReselect, changeSkyToolbarSave,
          circleProgressBar, longTipsContainer, tvLoadingTips);
    }
    // Turns the numeric id left by the break into its resource name, so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A mismatch between the layout and this binding always ends in this exception; no partly
    // filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
