/*
 * Binds the skin operation panel: a LinearLayout root holding paint and eraser controls (two
 * ImageViews, two LinearLayouts and two TextViews) and two ThumbCenterVerticalSeekBar controls for
 * size and strength, each with a TextView label. The inflate methods build the tree from the
 * layout resource and hand it to bind. bind resolves ten children by id in a fixed order and
 * returns a binding only when all of them are present. The first missing child ends the search,
 * and its resource name is put into the thrown exception, so every field of a returned binding is
 * non-null.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.ThumbCenterVerticalSeekBar;

/**
 * The root and all ten child fields are final and set only by the private constructor.
 */
public final class FotorFeatureSkinOperationPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEraser;

  @NonNull
  public final ImageView ivPaint;

  @NonNull
  public final LinearLayout layoutEarser;

  @NonNull
  public final LinearLayout layoutPaint;

  /**
   * Both seek bars share one type, and bind tells them apart only by id: size_seekbar and
   * strength_seekbar.
   */
  @NonNull
  public final ThumbCenterVerticalSeekBar sizeSeekbar;

  @NonNull
  public final ThumbCenterVerticalSeekBar strengthSeekbar;

  @NonNull
  public final TextView tvEraser;

  @NonNull
  public final TextView tvPaint;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvStrength;

  /**
   * Parameter order must match the call in bind. Most parameters share a type with another (two
   * ImageViews, two LinearLayouts, two seek bars, four TextViews), so swapping two of the same
   * type would still compile but would bind the wrong views.
   */
  private FotorFeatureSkinOperationPanelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEraser, @NonNull ImageView ivPaint, @NonNull LinearLayout layoutEarser,
      @NonNull LinearLayout layoutPaint, @NonNull ThumbCenterVerticalSeekBar sizeSeekbar,
      @NonNull ThumbCenterVerticalSeekBar strengthSeekbar, @NonNull TextView tvEraser,
      @NonNull TextView tvPaint, @NonNull TextView tvSize, @NonNull TextView tvStrength) {
    this.rootView = rootView;
    this.ivEraser = ivEraser;
    this.ivPaint = ivPaint;
    this.layoutEarser = layoutEarser;
    this.layoutPaint = layoutPaint;
    this.sizeSeekbar = sizeSeekbar;
    this.strengthSeekbar = strengthSeekbar;
    this.tvEraser = tvEraser;
    this.tvPaint = tvPaint;
    this.tvSize = tvSize;
    this.tvStrength = tvStrength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureSkinOperationPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureSkinOperationPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the LinearLayout root is returned; the addView below performs the
    // attach.
    View root = inflater.inflate(R.layout.fotor_feature_skin_operation_panel, parent, false);
    if (attachToParent) {
      // A parent must be supplied whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureSkinOperationPanelBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // Lookups run iv_eraser, iv_paint, layout_earser, layout_paint, size_seekbar,
    // strength_seekbar, then tv_eraser, tv_paint, tv_size and tv_strength. For example, if tv_size
    // is missing, the first eight lookups succeed, id is tv_size when the break fires, and
    // tv_strength is never checked. The message therefore names tv_size even if tv_strength is
    // also absent.
    missingId: {
      id = R.id.iv_eraser;
      ImageView ivEraser = ViewBindings.findChildViewById(rootView, id);
      if (ivEraser == null) {
        break missingId;
      }

      id = R.id.iv_paint;
      ImageView ivPaint = ViewBindings.findChildViewById(rootView, id);
      if (ivPaint == null) {
        break missingId;
      }

      id = R.id.layout_earser;
      LinearLayout layoutEarser = ViewBindings.findChildViewById(rootView, id);
      if (layoutEarser == null) {
        break missingId;
      }

      id = R.id.layout_paint;
      LinearLayout layoutPaint = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaint == null) {
        break missingId;
      }

      id = R.id.size_seekbar;
      // The seek bar type is inferred from the local variable, so a view of another class under
      // this id throws ClassCastException here rather than yielding null.
      ThumbCenterVerticalSeekBar sizeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (sizeSeekbar == null) {
        break missingId;
      }

      id = R.id.strength_seekbar;
      ThumbCenterVerticalSeekBar strengthSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (strengthSeekbar == null) {
        break missingId;
      }

      id = R.id.tv_eraser;
      TextView tvEraser = ViewBindings.findChildViewById(rootView, id);
      if (tvEraser == null) {
        break missingId;
      }

      id = R.id.tv_paint;
      TextView tvPaint = ViewBindings.findChildViewById(rootView, id);
      if (tvPaint == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_strength;
      TextView tvStrength = ViewBindings.findChildViewById(rootView, id);
      if (tvStrength == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FotorFeatureSkinOperationPanelBinding((LinearLayout) rootView, ivEraser, ivPaint,
          layoutEarser, layoutPaint, sizeSeekbar, strengthSeekbar, tvEraser, tvPaint, tvSize,
          tvStrength);
    }
    // Converts the id in force at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
