/*
 * Binds one sticker category item layout, exposing its cover image, dot, pro badge, selection view
 * and update badge so an item holder can change them without searching the tree. The inflate
 * overloads produce the root view and pass it to bind. bind looks up the five children in a fixed
 * order and builds the binding only when all are found. Otherwise it throws with the resource name
 * of the first absent ID.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorRoundCornerImageView;

public final class FotorItemStickersCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FotorRoundCornerImageView stickerCategoryCover;

  /**
   * Typed as a plain View, so callers get only generic View operations on it, not image APIs.
   */
  @NonNull
  public final View stickerCategoryDot;

  @NonNull
  public final ImageView stickerCategoryPro;

  @NonNull
  public final View stickerCategorySelect;

  @NonNull
  public final ImageView stickerCategoryUpdate;

  private FotorItemStickersCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FotorRoundCornerImageView stickerCategoryCover, @NonNull View stickerCategoryDot,
      @NonNull ImageView stickerCategoryPro, @NonNull View stickerCategorySelect,
      @NonNull ImageView stickerCategoryUpdate) {
    this.rootView = rootView;
    this.stickerCategoryCover = stickerCategoryCover;
    this.stickerCategoryDot = stickerCategoryDot;
    this.stickerCategoryPro = stickerCategoryPro;
    this.stickerCategorySelect = stickerCategorySelect;
    this.stickerCategoryUpdate = stickerCategoryUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorItemStickersCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorItemStickersCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the item root itself; when attachToParent is true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.fotor_item_stickers_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorItemStickersCategoryBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    // Lookups run cover, dot, pro, select, update. If both the dot and the update badge were
    // absent, only sticker_category_dot would be reported, because the block exits at the first
    // failure.
    missingId: {
      id = R.id.sticker_category_cover;
      FotorRoundCornerImageView stickerCategoryCover = ViewBindings.findChildViewById(rootView, id);
      if (stickerCategoryCover == null) {
        break missingId;
      }

      id = R.id.sticker_category_dot;
      View stickerCategoryDot = ViewBindings.findChildViewById(rootView, id);
      if (stickerCategoryDot == null) {
        break missingId;
      }

      id = R.id.sticker_category_pro;
      ImageView stickerCategoryPro = ViewBindings.findChildViewById(rootView, id);
      if (stickerCategoryPro == null) {
        break missingId;
      }

      id = R.id.sticker_category_select;
      View stickerCategorySelect = ViewBindings.findChildViewById(rootView, id);
      if (stickerCategorySelect == null) {
        break missingId;
      }

      id = R.id.sticker_category_update;
      ImageView stickerCategoryUpdate = ViewBindings.findChildViewById(rootView, id);
      if (stickerCategoryUpdate == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FotorItemStickersCategoryBinding((ConstraintLayout) rootView, stickerCategoryCover,
          stickerCategoryDot, stickerCategoryPro, stickerCategorySelect, stickerCategoryUpdate);
    }
    // id still holds the ID of the failed lookup here, turned into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
