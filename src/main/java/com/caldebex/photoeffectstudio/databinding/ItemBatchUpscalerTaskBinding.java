/*
 * Binds the nine child views of the item_batch_upscaler_task layout to typed, final fields under a
 * RoundConstraintLayout root. Callers get an instance either from inflate, which creates the
 * layout and delegates to bind, or from bind on a view they already have. bind checks each ID in
 * turn and builds the object only when all were found. The first missing one aborts with a
 * NullPointerException naming that ID.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.widget.RoundConstraintLayout;
import com.caldebex.fotorsdk.widget.entity.FeatureEffectPreView;
import com.caldebex.photoeffectstudio.R;

/**
 * Data Binding文件<br>
 * Comment: item_batch_upscaler_task视图绑定对象
 * <p>视图文件名: item_batch_upscaler_task<p/>
 */public final class ItemBatchUpscalerTaskBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivMask;

  /**
   * Typed as FeatureEffectPreView rather than ImageView, so the preview's own API is available
   * without a cast.
   */
  @NonNull
  public final FeatureEffectPreView ivPreview;

  @NonNull
  public final ImageView ivUnlock;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvUpload;

  /**
   * Private; bind is the only caller, so every field is non-null once an instance exists.
   */
  private ItemBatchUpscalerTaskBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull ImageView ivError, @NonNull ImageView ivMask,
      @NonNull FeatureEffectPreView ivPreview, @NonNull ImageView ivUnlock,
      @NonNull ImageView ivUpload, @NonNull LottieAnimationView lottieLoading,
      @NonNull TextView tvError, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivError = ivError;
    this.ivMask = ivMask;
    this.ivPreview = ivPreview;
    this.ivUnlock = ivUnlock;
    this.ivUpload = ivUpload;
    this.lottieLoading = lottieLoading;
    this.tvError = tvError;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBatchUpscalerTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params on the root element are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBatchUpscalerTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater build layout params for the parent type while
    // leaving attachment to the step below.
    View root = inflater.inflate(R.layout.item_batch_upscaler_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root in both cases, never the parent.
    return bind(root);
  }

  @NonNull
  public static ItemBatchUpscalerTaskBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the failure message below can name it.
    int id;
    missingId: {
      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.ivMask;
      ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      // The generic lookup returns the type of the receiving variable; a view with this ID that is
      // not a FeatureEffectPreView causes a ClassCastException here instead of a null.
      id = R.id.ivPreview;
      FeatureEffectPreView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.ivUnlock;
      ImageView ivUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlock == null) {
        break missingId;
      }

      id = R.id.ivUpload;
      ImageView ivUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
        break missingId;
      }

      id = R.id.lottieLoading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a RoundConstraintLayout, even after all
      // children were found.
      return new ItemBatchUpscalerTaskBinding((RoundConstraintLayout) rootView, ivDelete, ivError,
          ivMask, ivPreview, ivUnlock, ivUpload, lottieLoading, tvError, tvUpload);
    }
    // The resource name turns the ID into text such as package:id/ivUpload for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
