/*
 * Binds the fragment_album_collection layout, whose root FrameLayout must hold one list view under
 * the platform list id. inflate builds the tree and passes its root to bind, which finds that list
 * and wraps it with the root.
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

import com.caldebex.fotor.widget.PinnedHeaderListView;
import com.caldebex.photoeffectstudio.R;

public final class FragmentAlbumCollectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PinnedHeaderListView list;

  private FragmentAlbumCollectionBinding(@NonNull FrameLayout rootView,
      @NonNull PinnedHeaderListView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_album_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumCollectionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      // This lookup uses the platform's android.R.id.list rather than an app id, so the layout
      // must declare the list with that framework id for it to succeed.
      id = android.R.id.list;
      PinnedHeaderListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new FragmentAlbumCollectionBinding((FrameLayout) rootView, list);
    }
    // getResourceName gives the full name, in package:type/entry form, of the id that was not
    // found; that name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
