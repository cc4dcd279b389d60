/*
 * Binds the item_gallery_preview layout to two final fields: a FrameLayout root holding a
 * PhotoViewFrameLayout container and an AspectRatioImageView. Both inflate overloads end in bind.
 * bind finds each child by ID, throws a NullPointerException naming the first one missing, and
 * otherwise builds the binding around the cast root.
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

import com.caldebex.fotor.aigc.view.AspectRatioImageView;
import com.caldebex.fotor.aigc.view.PhotoViewFrameLayout;
import com.caldebex.photoeffectstudio.R;

@SuppressWarnings({"unused", "UnsafeReturn"})
public final class ItemGalleryPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AspectRatioImageView preview;

  @NonNull
  public final PhotoViewFrameLayout previewContainer;

  // Private, so bind is the single place instances are made and every field has passed its null
  // check.
  private ItemGalleryPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull AspectRatioImageView preview, @NonNull PhotoViewFrameLayout previewContainer) {
    this.rootView = rootView;
    this.preview = preview;
    this.previewContainer = previewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the new root itself and parent only
    // supplies layout params; the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.item_gallery_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryPreviewBinding bind(@NonNull View rootView) {
    // Holds the ID being checked, so the exception after the block names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.preview;
      AspectRatioImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.previewContainer;
      PhotoViewFrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other class gives a ClassCastException, not the
      // missing-view error.
      return new ItemGalleryPreviewBinding((FrameLayout) rootView, preview, previewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
