/*
 * Binds the dialog_gallery_share_sheet layout and exposes its close image and its RecyclerView as
 * final fields. The inflate methods create the view tree and pass it to bind, which looks up both
 * children once and throws if either is absent.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class DialogGalleryShareSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView rvGalleryShare;

  private DialogGalleryShareSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull RecyclerView rvGalleryShare) {
    this.rootView = rootView;
    this.close = close;
    this.rvGalleryShare = rvGalleryShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGalleryShareSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGalleryShareSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the returned view is its own root; it is attached by
    // hand only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_gallery_share_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGalleryShareSheetBinding bind(@NonNull View rootView) {
    int id;
    // close is looked up before rv_gallery_share, so when both are missing the error names close.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.rv_gallery_share;
      RecyclerView rvGalleryShare = ViewBindings.findChildViewById(rootView, id);
      if (rvGalleryShare == null) {
        break missingId;
      }

      // The cast expects the layout's top view to be a ConstraintLayout. Any other type throws
      // ClassCastException here, not the missing-id NullPointerException.
      return new DialogGalleryShareSheetBinding((ConstraintLayout) rootView, close, rvGalleryShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
