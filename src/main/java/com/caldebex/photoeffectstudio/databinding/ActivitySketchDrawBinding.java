/*
 * Binds the activity_sketch_draw layout to twenty-two child fields under a ConstraintLayout root,
 * several of them custom view classes. inflate builds the tree and passes the root to bind. bind
 * looks up each child by id in a fixed order, checking both presence and, through the typed
 * assignment, class. It either returns an immutable holder or throws naming the first absent id. A
 * holder therefore always has every field set, and callers read the fields directly.
 */
package com.caldebex.photoeffectstudio.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.tools.aisketch.SketchPainter;
import com.caldebex.fotorsdk.editor.widget.FotorMosaicBrushSizeDisplayer;
import com.caldebex.fotorsdk.widget.LinearGradientTextView;
import com.caldebex.fotorsdk.widget.ThumbCenterVerticalSeekBar;
import com.caldebex.photoeffectstudio.R;

public final class ActivitySketchDrawBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Declared as plain View, so the lookup for bgDrawModel accepts any view class.
   */
  @NonNull
  public final View bgDrawModel;

  @NonNull
  public final FotorMosaicBrushSizeDisplayer brushSizeView;

  @NonNull
  public final FrameLayout canvasView;

  @NonNull
  public final FrameLayout flSave;

  @NonNull
  public final FrameLayout flSeekBar;

  @NonNull
  public final ImageView iconPrompt;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivClearModel;

  @NonNull
  public final ImageView ivDrawModel;

  /**
   * Unlike the neighbouring ImageView fields, this one is an ImageButton, so the view under ivSave
   * must be an ImageButton or bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton ivSave;

  @NonNull
  public final ImageView ivSavePro;

  /**
   * A ConstraintLayout inside the tree, separate from rootView, which is the top of the tree.
   */
  @NonNull
  public final ConstraintLayout layoutPrompt;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final ImageView redoButton;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final ThumbCenterVerticalSeekBar seekBar;

  @NonNull
  public final SketchPainter sketchCanvas;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final LinearGradientTextView tvPrompt;

  @NonNull
  public final TextView tvStartGraffiti;

  @NonNull
  public final ImageView undoButton;

  /**
   * Twenty-three parameters with long runs of the same type, such as ivClear, ivClearModel and
   * ivDrawModel. A swapped argument in the call inside bind compiles silently, so that call must
   * follow this order.
   */
  private ActivitySketchDrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull View bgDrawModel,
      @NonNull FotorMosaicBrushSizeDisplayer brushSizeView, @NonNull FrameLayout canvasView,
      @NonNull FrameLayout flSave, @NonNull FrameLayout flSeekBar, @NonNull ImageView iconPrompt,
      @NonNull ImageView ivClear, @NonNull ImageView ivClearModel, @NonNull ImageView ivDrawModel,
      @NonNull ImageButton ivSave, @NonNull ImageView ivSavePro,
      @NonNull ConstraintLayout layoutPrompt, @NonNull LinearLayout llBottomView,
      @NonNull ImageView redoButton, @NonNull RecyclerView rvColor,
      @NonNull ThumbCenterVerticalSeekBar seekBar, @NonNull SketchPainter sketchCanvas,
      @NonNull LinearLayout titleLayout, @NonNull LinearGradientTextView tvPrompt,
      @NonNull TextView tvStartGraffiti, @NonNull ImageView undoButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bgDrawModel = bgDrawModel;
    this.brushSizeView = brushSizeView;
    this.canvasView = canvasView;
    this.flSave = flSave;
    this.flSeekBar = flSeekBar;
    this.iconPrompt = iconPrompt;
    this.ivClear = ivClear;
    this.ivClearModel = ivClearModel;
    this.ivDrawModel = ivDrawModel;
    this.ivSave = ivSave;
    this.ivSavePro = ivSavePro;
    this.layoutPrompt = layoutPrompt;
    this.llBottomView = llBottomView;
    this.redoButton = redoButton;
    this.rvColor = rvColor;
    this.seekBar = seekBar;
    this.sketchCanvas = sketchCanvas;
    this.titleLayout = titleLayout;
    this.tvPrompt = tvPrompt;
    this.tvStartGraffiti = tvStartGraffiti;
    this.undoButton = undoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySketchDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySketchDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False stops the inflater from attaching, so the explicit addView below is the only attach
    // and the root is never added twice.
    View root = inflater.inflate(R.layout.activity_sketch_draw, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySketchDrawBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id to the error below.
    int id;
    // Each step sets id and then looks it up. If brushSizeView and undoButton are both absent, the
    // break comes at the third step, the message names brushSizeView, and the later nineteen
    // lookups never run.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bgDrawModel;
      View bgDrawModel = ViewBindings.findChildViewById(rootView, id);
      if (bgDrawModel == null) {
        break missingId;
      }

      id = R.id.brushSizeView;
      // The typed assignment casts the found view. A view of another class under brushSizeView
      // throws ClassCastException here instead of the missing-view error, and the lookups after it
      // do not run.
      FotorMosaicBrushSizeDisplayer brushSizeView = ViewBindings.findChildViewById(rootView, id);
      if (brushSizeView == null) {
        break missingId;
      }

      id = R.id.canvasView;
      FrameLayout canvasView = ViewBindings.findChildViewById(rootView, id);
      if (canvasView == null) {
        break missingId;
      }

      id = R.id.flSave;
      FrameLayout flSave = ViewBindings.findChildViewById(rootView, id);
      if (flSave == null) {
        break missingId;
      }

      id = R.id.flSeekBar;
      FrameLayout flSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (flSeekBar == null) {
        break missingId;
      }

      id = R.id.iconPrompt;
      ImageView iconPrompt = ViewBindings.findChildViewById(rootView, id);
      if (iconPrompt == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivClearModel;
      ImageView ivClearModel = ViewBindings.findChildViewById(rootView, id);
      if (ivClearModel == null) {
        break missingId;
      }

      id = R.id.ivDrawModel;
      ImageView ivDrawModel = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawModel == null) {
        break missingId;
      }

      id = R.id.ivSave;
      ImageButton ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.ivSavePro;
      ImageView ivSavePro = ViewBindings.findChildViewById(rootView, id);
      if (ivSavePro == null) {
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

      id = R.id.redoButton;
      ImageView redoButton = ViewBindings.findChildViewById(rootView, id);
      if (redoButton == null) {
        break missingId;
      }

      id = R.id.rvColor;
      RecyclerView rvColor = ViewBindings.findChildViewById(rootView, id);
      if (rvColor == null) {
        break missingId;
      }

      id = R.id.seekBar;
      ThumbCenterVerticalSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.sketchCanvas;
      SketchPainter sketchCanvas = ViewBindings.findChildViewById(rootView, id);
      if (sketchCanvas == null) {
        break missingId;
      }

      // The only lookup here whose id differs from its field name. Renaming the titleLayout field
      // leaves this id unchanged, so the layout must keep title_layout.
      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.undoButton;
      ImageView undoButton = ViewBindings.findChildViewById(rootView, id);
      if (undoButton == null) {
        break missingId;
      }

      // The root is cast only after all twenty-two children are found; a root of another class
      // throws ClassCastException.
      return new ActivitySketchDrawBinding((ConstraintLayout) rootView, backButton, bgDrawModel,
          brushSizeView, canvasView, flSave, flSeekBar, iconPrompt, ivClear, ivClearModel,
          ivDrawModel, ivSave, ivSavePro, layoutPrompt, llBottomView, redoButton, rvColor, seekBar,
          sketchCanvas, titleLayout, tvPrompt, tvStartGraffiti, undoButton);
    }
    // getResourceName gives the full package:type/entry name, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
