/*
 * Gives typed access to the home_fotor_album_page layout, whose FrameLayout root holds a
 * LoadMoreRecyclerView and a FotorGuideView. inflate creates the views, and bind checks both ids
 * in order before building the binding. Once the binding exists, both fields are non-null.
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

import com.caldebex.fotorsdk.widget.FotorGuideView;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.photoeffectstudio.R;

public final class HomeFotorAlbumPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadMoreRecyclerView homeFotorAblumRecyclerview;

  @NonNull
  public final FotorGuideView homeFotorAlbumNoPhotos;

  private HomeFotorAlbumPageBinding(@NonNull FrameLayout rootView,
      @NonNull LoadMoreRecyclerView homeFotorAblumRecyclerview,
      @NonNull FotorGuideView homeFotorAlbumNoPhotos) {
    this.rootView = rootView;
    this.homeFotorAblumRecyclerview = homeFotorAblumRecyclerview;
    this.homeFotorAlbumNoPhotos = homeFotorAlbumNoPhotos;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFotorAlbumPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFotorAlbumPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the root is added to parent
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_fotor_album_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFotorAlbumPageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // If the recycler view is missing, the guide view is never looked up and the error names
    // home_fotor_ablum_recyclerview; id always holds the last id tried.
    missingId: {
      id = R.id.home_fotor_ablum_recyclerview;
      LoadMoreRecyclerView homeFotorAblumRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (homeFotorAblumRecyclerview == null) {
        break missingId;
      }

      id = R.id.home_fotor_album_no_photos;
      FotorGuideView homeFotorAlbumNoPhotos = ViewBindings.findChildViewById(rootView, id);
      if (homeFotorAlbumNoPhotos == null) {
        break missingId;
      }

      return new HomeFotorAlbumPageBinding((FrameLayout) rootView, homeFotorAblumRecyclerview,
          homeFotorAlbumNoPhotos);
    }
    // Resolves the failing int id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
