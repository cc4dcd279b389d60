/*
 * Binds the clone drawing panel layout to typed fields under a ConstraintLayout root: apply,
 * cancel, compare, undo and redo image buttons, a FrameLayout container, two ConstraintLayout
 * Groups and the CloneCanvasView. Both inflate overloads finish in bind, and bind can also take a
 * view inflated elsewhere. bind looks up nine children in a fixed order and, at the first one
 * missing, throws a NullPointerException whose message joins a prefix taken from an imported
 * constant with the missing ID's resource name.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.beauty.clone.CloneCanvasView;
import com.facebook.imageutils.OiW.JnfipohWebXJz;

public final class FotorFeatureBeautyCloneDrawPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton fotorFeatureCloneApply;

  @NonNull
  public final ImageButton fotorFeatureCloneCancel;

  @NonNull
  public final ImageButton fotorFeatureCloneCompared;

  @NonNull
  public final FrameLayout fotorFeatureCloneContainer;

  @NonNull
  public final ImageButton fotorFeatureCloneRedo;

  /**
   * This is a ConstraintLayout Group, so setting its visibility applies to every view it
   * references in the layout.
   */
  @NonNull
  public final Group fotorFeatureCloneStateApply;

  @NonNull
  public final Group fotorFeatureCloneStateSize;

  @NonNull
  public final ImageButton fotorFeatureCloneUndo;

  /**
   * This is the clone drawing surface, and bind looks it up last.
   */
  @NonNull
  public final CloneCanvasView fotorFeatureCloneView;

  private FotorFeatureBeautyCloneDrawPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton fotorFeatureCloneApply, @NonNull ImageButton fotorFeatureCloneCancel,
      @NonNull ImageButton fotorFeatureCloneCompared,
      @NonNull FrameLayout fotorFeatureCloneContainer, @NonNull ImageButton fotorFeatureCloneRedo,
      @NonNull Group fotorFeatureCloneStateApply, @NonNull Group fotorFeatureCloneStateSize,
      @NonNull ImageButton fotorFeatureCloneUndo, @NonNull CloneCanvasView fotorFeatureCloneView) {
    this.rootView = rootView;
    this.fotorFeatureCloneApply = fotorFeatureCloneApply;
    this.fotorFeatureCloneCancel = fotorFeatureCloneCancel;
    this.fotorFeatureCloneCompared = fotorFeatureCloneCompared;
    this.fotorFeatureCloneContainer = fotorFeatureCloneContainer;
    this.fotorFeatureCloneRedo = fotorFeatureCloneRedo;
    this.fotorFeatureCloneStateApply = fotorFeatureCloneStateApply;
    this.fotorFeatureCloneStateSize = fotorFeatureCloneStateSize;
    this.fotorFeatureCloneUndo = fotorFeatureCloneUndo;
    this.fotorFeatureCloneView = fotorFeatureCloneView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureBeautyCloneDrawPanelBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureBeautyCloneDrawPanelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the explicit add below is the only attach. A true
    // attachToParent requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fotor_feature_beauty_clone_draw_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureBeautyCloneDrawPanelBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order, and id is updated before each one, so a break carries
    // the ID of the first view not found.
    missingId: {
      id = R.id.fotor_feature_clone_apply;
      ImageButton fotorFeatureCloneApply = ViewBindings.findChildViewById(rootView, id);
      if (fotorFeatureCloneApply == null) {
        break missingId;
      }

      id = R.id.fotor_feature_clone_cancel;
      ImageButton fotorFeatureCloneCancel = ViewBindings.findChildViewById(rootView, id);
      if (fotorFeatureCloneCancel == null) {
        break missingId;
      }

      id = R.id.fotor_feature_clone_compared;
      ImageButton fotorFeatureCloneCompared = ViewBindings.findChildViewById(rootView, id);
      if (fotorFeatureCloneCompared == null) {
        break missingId;
      }

      id = R.id.fotor_feature_clone_container;
      FrameLayout fotorFeatureCloneContainer = ViewBindings.findChildViewById(rootView, id);
      if (fotorFeatureCloneContainer == null) {
        break missingId;
      }

      id = R.id.fotor_feature_clone_redo;
      ImageButton fotorFeatureCloneRedo = ViewBindings.findChildViewById(rootView, id);
      if (fotorFeatureCloneRedo == null) {
        break missingId;
      }

      id = R.id.fotor_feature_clone_state_apply;
      Group fotorFeatureCloneStateApply = ViewBindings.findChildViewById(rootView, id);
      if (fotorFeatureCloneStateApply == null) {
        break missingId;
      }

      id = R.id.fotor_feature_clone_state_size;
      Group fotorFeatureCloneStateSize = ViewBindings.findChildViewById(rootView, id);
      if (fotorFeatureCloneStateSize == null) {
        break missingId;
      }

      id = R.id.fotor_feature_clone_undo;
      ImageButton fotorFeatureCloneUndo = ViewBindings.findChildViewById(rootView, id);
      if (fotorFeatureCloneUndo == null) {
        break missingId;
      }

      id = R.id.fotor_feature_clone_view;
      CloneCanvasView fotorFeatureCloneView = ViewBindings.findChildViewById(rootView, id);
      if (fotorFeatureCloneView == null) {
        break missingId;
      }

      // All nine views were found; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FotorFeatureBeautyCloneDrawPanelBinding((ConstraintLayout) rootView,
          fotorFeatureCloneApply, fotorFeatureCloneCancel, fotorFeatureCloneCompared,
          fotorFeatureCloneContainer, fotorFeatureCloneRedo, fotorFeatureCloneStateApply,
          fotorFeatureCloneStateSize, fotorFeatureCloneUndo, fotorFeatureCloneView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Unlike the other bindings, the message prefix is not a literal but comes from a field of an
    // imported class; the resource name of the missing ID is appended to it.
    throw new NullPointerException(JnfipohWebXJz.OoCv.concat(missingId));
  }
}
