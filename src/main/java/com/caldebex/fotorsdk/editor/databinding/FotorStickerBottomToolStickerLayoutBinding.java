/*
 * Binds the sticker bottom tool's sticker layout, whose LinearLayout root holds two RecyclerViews,
 * one for categories and one for items. inflate creates the view tree and hands it to bind, which
 * looks up both lists and either builds the binding or throws naming the first one it could not
 * find.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class FotorStickerBottomToolStickerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView stickerBottomToolStickerCategory;

  @NonNull
  public final RecyclerView stickerBottomToolStickerItem;

  private FotorStickerBottomToolStickerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView stickerBottomToolStickerCategory,
      @NonNull RecyclerView stickerBottomToolStickerItem) {
    this.rootView = rootView;
    this.stickerBottomToolStickerCategory = stickerBottomToolStickerCategory;
    this.stickerBottomToolStickerItem = stickerBottomToolStickerItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorStickerBottomToolStickerLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorStickerBottomToolStickerLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false and the view is added afterwards, so the parent only
    // supplies layout params; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fotor_sticker_bottom_tool_sticker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorStickerBottomToolStickerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run category first, then item, and id is updated before each. If both lists are
    // absent, the exception names sticker_bottom_tool_sticker_category.
    missingId: {
      id = R.id.sticker_bottom_tool_sticker_category;
      RecyclerView stickerBottomToolStickerCategory = ViewBindings.findChildViewById(rootView, id);
      if (stickerBottomToolStickerCategory == null) {
        break missingId;
      }

      id = R.id.sticker_bottom_tool_sticker_item;
      RecyclerView stickerBottomToolStickerItem = ViewBindings.findChildViewById(rootView, id);
      if (stickerBottomToolStickerItem == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; the root is cast to LinearLayout, so a
      // layout with another root type throws ClassCastException.
      return new FotorStickerBottomToolStickerLayoutBinding((LinearLayout) rootView,
          stickerBottomToolStickerCategory, stickerBottomToolStickerItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
