/*
 * Binds a list item layout rooted in a FrameLayout that carries a title text view and a
 * DynamicHeightCardImageView. Either inflate overload inflates the item and passes it to bind, and
 * bind can also wrap an item view inflated elsewhere. The lookups run title first, then image, and
 * the first failure aborts with a NullPointerException naming that id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.DynamicHeightCardImageView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ContestQuickUploadItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FotorTextView contestListItemTitleText;

  @NonNull
  public final DynamicHeightCardImageView contestQuickUploadItemImage;

  private ContestQuickUploadItemBinding(@NonNull FrameLayout rootView,
      @NonNull FotorTextView contestListItemTitleText,
      @NonNull DynamicHeightCardImageView contestQuickUploadItemImage) {
    this.rootView = rootView;
    this.contestListItemTitleText = contestListItemTitleText;
    this.contestQuickUploadItemImage = contestQuickUploadItemImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestQuickUploadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContestQuickUploadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root's layout attributes become layout
    // params of that parent's type; the optional addView below is the only attach step.
    View root = inflater.inflate(R.layout.contest_quick_upload_item, parent, false);
    // attachToParent true requires a non-null parent; with null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestQuickUploadItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.contest_list_item_title_text;
      FotorTextView contestListItemTitleText = ViewBindings.findChildViewById(rootView, id);
      if (contestListItemTitleText == null) {
        break missingId;
      }

      id = R.id.contest_quick_upload_item_image;
      // Found by id like the title; if both views are missing, only the title's id is reported
      // because that check comes first.
      DynamicHeightCardImageView contestQuickUploadItemImage = ViewBindings.findChildViewById(rootView, id);
      if (contestQuickUploadItemImage == null) {
        break missingId;
      }

      return new ContestQuickUploadItemBinding((FrameLayout) rootView, contestListItemTitleText,
          contestQuickUploadItemImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
