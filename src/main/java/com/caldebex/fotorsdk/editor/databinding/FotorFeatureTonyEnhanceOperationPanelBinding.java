/*
 * Binds an operation panel whose ConstraintLayout root holds three image views, a Switch, two text
 * views and a plain View. inflate always ends in bind, which looks up the child views in a fixed
 * order and throws, naming the first missing id. One public field, tonyContent, is not looked up
 * at all but is the root itself, so it and getRoot return the same object.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class FotorFeatureTonyEnhanceOperationPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEnhancerHigh;

  @NonNull
  public final ImageView ivEnhancerLow;

  @NonNull
  public final ImageView ivEnhancerMedium;

  @NonNull
  public final Switch switchUpscaler;

  /**
   * Same object as rootView, so changes made through either field affect the same view.
   */
  @NonNull
  public final ConstraintLayout tonyContent;

  @NonNull
  public final TextView tvEnhancerName;

  @NonNull
  public final TextView tvUpscalerName;

  @NonNull
  public final View viewSwitchUpscalerMask;

  private FotorFeatureTonyEnhanceOperationPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEnhancerHigh, @NonNull ImageView ivEnhancerLow,
      @NonNull ImageView ivEnhancerMedium, @NonNull Switch switchUpscaler,
      @NonNull ConstraintLayout tonyContent, @NonNull TextView tvEnhancerName,
      @NonNull TextView tvUpscalerName, @NonNull View viewSwitchUpscalerMask) {
    this.rootView = rootView;
    this.ivEnhancerHigh = ivEnhancerHigh;
    this.ivEnhancerLow = ivEnhancerLow;
    this.ivEnhancerMedium = ivEnhancerMedium;
    this.switchUpscaler = switchUpscaler;
    this.tonyContent = tonyContent;
    this.tvEnhancerName = tvEnhancerName;
    this.tvUpscalerName = tvUpscalerName;
    this.viewSwitchUpscalerMask = viewSwitchUpscalerMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureTonyEnhanceOperationPanelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureTonyEnhanceOperationPanelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent; otherwise the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fotor_feature_tony_enhance_operation_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureTonyEnhanceOperationPanelBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was missing.
    // Lookups stop at the first failure, so later views are never searched.
    missingId: {
      id = R.id.ivEnhancerHigh;
      ImageView ivEnhancerHigh = ViewBindings.findChildViewById(rootView, id);
      if (ivEnhancerHigh == null) {
        break missingId;
      }

      id = R.id.ivEnhancerLow;
      ImageView ivEnhancerLow = ViewBindings.findChildViewById(rootView, id);
      if (ivEnhancerLow == null) {
        break missingId;
      }

      id = R.id.ivEnhancerMedium;
      ImageView ivEnhancerMedium = ViewBindings.findChildViewById(rootView, id);
      if (ivEnhancerMedium == null) {
        break missingId;
      }

      id = R.id.switchUpscaler;
      Switch switchUpscaler = ViewBindings.findChildViewById(rootView, id);
      if (switchUpscaler == null) {
        break missingId;
      }

      // The root is cast rather than searched, because the library lookup scans only the root's
      // children and would not return the root itself. If the root is not a ConstraintLayout, this
      // throws ClassCastException before the remaining lookups.
      ConstraintLayout tonyContent = (ConstraintLayout) rootView;

      id = R.id.tvEnhancerName;
      TextView tvEnhancerName = ViewBindings.findChildViewById(rootView, id);
      if (tvEnhancerName == null) {
        break missingId;
      }

      id = R.id.tvUpscalerName;
      TextView tvUpscalerName = ViewBindings.findChildViewById(rootView, id);
      if (tvUpscalerName == null) {
        break missingId;
      }

      id = R.id.viewSwitchUpscalerMask;
      // Found as a plain View, so any view type with this id satisfies the check.
      View viewSwitchUpscalerMask = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitchUpscalerMask == null) {
        break missingId;
      }

      return new FotorFeatureTonyEnhanceOperationPanelBinding((ConstraintLayout) rootView,
          ivEnhancerHigh, ivEnhancerLow, ivEnhancerMedium, switchUpscaler, tonyContent,
          tvEnhancerName, tvUpscalerName, viewSwitchUpscalerMask);
    }
    // Reached only through a break, when id holds the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
