/*
 * Binds the search photo result content, a FrameLayout root, to a load-more recycler and a status
 * container frame. inflate builds the view and delegates to bind, which resolves both children by
 * ID and returns the binding, or throws a NullPointerException naming the first ID it could not
 * find. getRoot returns the FrameLayout itself, so callers need no cast.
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

import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.photoeffectstudio.R;

public final class SearchPhotoResultContentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadMoreRecyclerView searchPhotoRecycler;

  /**
   * A FrameLayout found under the root, separate from the root FrameLayout itself.
   */
  @NonNull
  public final FrameLayout searchPhotoStatusContainer;

  private SearchPhotoResultContentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LoadMoreRecyclerView searchPhotoRecycler,
      @NonNull FrameLayout searchPhotoStatusContainer) {
    this.rootView = rootView;
    this.searchPhotoRecycler = searchPhotoRecycler;
    this.searchPhotoStatusContainer = searchPhotoStatusContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPhotoResultContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPhotoResultContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_photo_result_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPhotoResultContentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each search so that a break leaves the missing view's ID for the
      // message below.
      id = R.id.search_photo_recycler;
      LoadMoreRecyclerView searchPhotoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchPhotoRecycler == null) {
        break missingId;
      }

      id = R.id.search_photo_status_container;
      FrameLayout searchPhotoStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchPhotoStatusContainer == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a FrameLayout.
      return new SearchPhotoResultContentLayoutBinding((FrameLayout) rootView,
          searchPhotoRecycler, searchPhotoStatusContainer);
    }
    // getResourceName converts the numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
