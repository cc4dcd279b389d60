/*
 * Binds the activity_my_uploaded_photos layout, whose root is a FrameLayout, to typed fields.
 * inflate creates the tree and calls bind. bind finds four children by ID and takes the fifth
 * field, rootContent, to be the root view itself. A missing child ends the lookup at once and is
 * reported by name in a NullPointerException.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.photoeffectstudio.R;

public final class ActivityMyUploadedPhotosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LoadMoreRecyclerView recyclerUploadedImages;

  /**
   * Holds the same object as rootView. It is not looked up, because findChildViewById searches
   * only descendants and would never match the root.
   */
  @NonNull
  public final FrameLayout rootContent;

  @NonNull
  public final FotorTextView tvHint;

  @NonNull
  public final SwipeRefreshLayout uploadedImagesRefreshLayout;

  private ActivityMyUploadedPhotosBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull LoadMoreRecyclerView recyclerUploadedImages,
      @NonNull FrameLayout rootContent, @NonNull FotorTextView tvHint,
      @NonNull SwipeRefreshLayout uploadedImagesRefreshLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.recyclerUploadedImages = recyclerUploadedImages;
    this.rootContent = rootContent;
    this.tvHint = tvHint;
    this.uploadedImagesRefreshLayout = uploadedImagesRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyUploadedPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyUploadedPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflated without attaching so the returned view is the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_my_uploaded_photos, parent, false);
    if (attachToRoot) {
      // parent must be non-null when attachToRoot is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyUploadedPhotosBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // id is set before each lookup, so when one returns null and the block is left, id names that
    // child. Example: if tv_hint is missing, content_layout and recycler_uploaded_images resolve,
    // the error names tv_hint, and uploaded_images_refresh_layout is never searched.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.recycler_uploaded_images;
      LoadMoreRecyclerView recyclerUploadedImages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerUploadedImages == null) {
        break missingId;
      }

      // A cast, not a lookup. It throws ClassCastException if the root is not a FrameLayout,
      // before the last two children are searched.
      FrameLayout rootContent = (FrameLayout) rootView;

      id = R.id.tv_hint;
      FotorTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.uploaded_images_refresh_layout;
      SwipeRefreshLayout uploadedImagesRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadedImagesRefreshLayout == null) {
        break missingId;
      }

      // rootView and rootContent receive the same reference.
      return new ActivityMyUploadedPhotosBinding((FrameLayout) rootView, contentLayout,
          recyclerUploadedImages, rootContent, tvHint, uploadedImagesRefreshLayout);
    }
    // getResourceName renders the failing ID as a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
