/*
 * Gives typed access to the ten child views of the item_batch_removal_task layout, whose root is a
 * RoundConstraintLayout. inflate creates the layout and passes its root to bind. bind resolves the
 * children one by one and builds the object only when all are present; otherwise it throws, naming
 * the first absent ID. Since all fields are final and checked before construction, code using a
 * returned object can read any view without a null check.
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
import com.caldebex.photoeffectstudio.R;

/**
 * Data Binding文件<br>
 * Comment: item_batch_removal_task视图绑定对象
 * <p>视图文件名: item_batch_removal_task<p/>
 */public final class ItemBatchRemovalTaskBinding implements ViewBinding {
  /**
   * Root layout handed to bind and returned by getRoot; its type comes from the cast in bind, not
   * from an ID lookup.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final ImageView ivPaint;

  @NonNull
  public final ImageView ivPreview;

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
   * Only bind calls this, and only after every argument was found.
   */
  private ItemBatchRemovalTaskBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull ImageView ivError, @NonNull ImageView ivMask,
      @NonNull ImageView ivPaint, @NonNull ImageView ivPreview, @NonNull ImageView ivUnlock,
      @NonNull ImageView ivUpload, @NonNull LottieAnimationView lottieLoading,
      @NonNull TextView tvError, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivError = ivError;
    this.ivMask = ivMask;
    this.ivPaint = ivPaint;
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
  public static ItemBatchRemovalTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller decides where the
    // returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBatchRemovalTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attachment, when asked for, happens through
    // addView below so that bind always receives the layout root.
    View root = inflater.inflate(R.layout.item_batch_removal_task, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatchRemovalTaskBinding bind(@NonNull View rootView) {
    // Last ID tried; read only on the failure path.
    int id;
    missingId: {
      // Each found view is kept in a local until the constructor call; if ivDelete is absent, the
      // block is left at once and the other nine are never searched.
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

      id = R.id.ivPaint;
      ImageView ivPaint = ViewBindings.findChildViewById(rootView, id);
      if (ivPaint == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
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

      // Throws ClassCastException if the bound root is not a RoundConstraintLayout.
      return new ItemBatchRemovalTaskBinding((RoundConstraintLayout) rootView, ivDelete, ivError,
          ivMask, ivPaint, ivPreview, ivUnlock, ivUpload, lottieLoading, tvError, tvUpload);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
