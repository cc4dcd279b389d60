/*
 * Binds layout_gallery_download to a final field that sits next to its LinearLayout root; the
 * layout's only required child is the RecyclerView rv_gallery_download. inflate inflates the
 * layout, optionally adds it to a parent, and delegates to bind. bind either builds the instance
 * or throws, naming the missing id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class LayoutGalleryDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvGalleryDownload;

  private LayoutGalleryDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvGalleryDownload) {
    this.rootView = rootView;
    this.rvGalleryDownload = rvGalleryDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGalleryDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGalleryDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root; attaching then happens separately and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_gallery_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGalleryDownloadBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.rv_gallery_download;
      RecyclerView rvGalleryDownload = ViewBindings.findChildViewById(rootView, id);
      // With only one lookup, a break here always leaves id at R.id.rv_gallery_download, so that
      // name is the one reported.
      if (rvGalleryDownload == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LayoutGalleryDownloadBinding((LinearLayout) rootView, rvGalleryDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
