/*
 * Holds typed references to the views of the activity_sketch_loaded layout, so callers read fields
 * instead of repeating findViewById. Both inflate overloads build the view tree and pass it to
 * bind, and bind can also be called on a tree inflated elsewhere. bind resolves twelve required
 * descendants of the FrameLayout root and hands them to the private constructor. The included crop
 * layout is exposed as its own binding object rather than as a bare view. If any required ID is
 * absent, binding stops with a NullPointerException naming that resource, so dropping or renaming
 * an ID in the layout fails at the first inflate.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.LinearGradientTextView;
import com.caldebex.photoeffectstudio.R;

/**
 * Objects exist only through bind, so once one is returned every field refers to a view inside the
 * same tree as getRoot().
 */
public final class ActivitySketchLoadedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Reach the included crop layout's own children through this nested binding's fields.
   */
  @NonNull
  public final ActivityAiSketchCropBinding aiCropView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout canvasView;

  @NonNull
  public final RelativeLayout fltContent;

  @NonNull
  public final ImageView iconPrompt;

  @NonNull
  public final ImageView ivCrop;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ConstraintLayout layoutPrompt;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final LinearGradientTextView tvPrompt;

  @NonNull
  public final TextView tvStartGraffiti;

  private ActivitySketchLoadedBinding(@NonNull FrameLayout rootView,
      @NonNull ActivityAiSketchCropBinding aiCropView, @NonNull ImageView backButton,
      @NonNull FrameLayout canvasView, @NonNull RelativeLayout fltContent,
      @NonNull ImageView iconPrompt, @NonNull ImageView ivCrop, @NonNull ImageView ivPreview,
      @NonNull ConstraintLayout layoutPrompt, @NonNull LinearLayout llBottomView,
      @NonNull FrameLayout titleLayout, @NonNull LinearGradientTextView tvPrompt,
      @NonNull TextView tvStartGraffiti) {
    this.rootView = rootView;
    this.aiCropView = aiCropView;
    this.backButton = backButton;
    this.canvasView = canvasView;
    this.fltContent = fltContent;
    this.iconPrompt = iconPrompt;
    this.ivCrop = ivCrop;
    this.ivPreview = ivPreview;
    this.layoutPrompt = layoutPrompt;
    this.llBottomView = llBottomView;
    this.titleLayout = titleLayout;
    this.tvPrompt = tvPrompt;
    this.tvStartGraffiti = tvStartGraffiti;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root is left detached, so the caller must place it, for example with
   * setContentView(getRoot()).
   */
  @NonNull
  public static ActivitySketchLoadedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so it can still supply layout
   * params, and the root is added to it explicitly afterwards; parent must be non-null whenever
   * attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ActivitySketchLoadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sketch_loaded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the FrameLayout root of this layout, or the cast at the end throws
   * ClassCastException; a child whose type differs from its field type also throws
   * ClassCastException at its assignment rather than the NullPointerException below.
   */
  @NonNull
  public static ActivitySketchLoadedBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // id is reassigned before every lookup, so breaking out of this labelled block reaches the
    // throw with the failing ID still in it. Example: if only tvPrompt is absent, the first ten
    // lookups succeed, id holds R.id.tvPrompt, and the message names that resource.
    missingId: {
      id = R.id.aiCropView;
      View aiCropView = ViewBindings.findChildViewById(rootView, id);
      if (aiCropView == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include is found, before the remaining lookups of this
      // layout.
      ActivityAiSketchCropBinding binding_aiCropView = ActivityAiSketchCropBinding.bind(aiCropView);

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.canvasView;
      FrameLayout canvasView = ViewBindings.findChildViewById(rootView, id);
      if (canvasView == null) {
        break missingId;
      }

      id = R.id.fltContent;
      RelativeLayout fltContent = ViewBindings.findChildViewById(rootView, id);
      if (fltContent == null) {
        break missingId;
      }

      id = R.id.iconPrompt;
      ImageView iconPrompt = ViewBindings.findChildViewById(rootView, id);
      if (iconPrompt == null) {
        break missingId;
      }

      id = R.id.ivCrop;
      ImageView ivCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivCrop == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.layoutPrompt;
      ConstraintLayout layoutPrompt = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrompt == null) {
        break missingId;
      }

      id = R.id.llBottomView;
      LinearLayout llBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      LinearGradientTextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tvStartGraffiti;
      TextView tvStartGraffiti = ViewBindings.findChildViewById(rootView, id);
      if (tvStartGraffiti == null) {
        break missingId;
      }

      return new ActivitySketchLoadedBinding((FrameLayout) rootView, binding_aiCropView, backButton,
          canvasView, fltContent, iconPrompt, ivCrop, ivPreview, layoutPrompt, llBottomView,
          titleLayout, tvPrompt, tvStartGraffiti);
    }
    // getResourceName turns the numeric ID into its package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
