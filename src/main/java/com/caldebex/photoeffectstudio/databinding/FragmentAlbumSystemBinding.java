/*
 * Binds the fragment_album_system layout, a LinearLayout root holding an album grid, a list and a
 * view switcher. inflate produces the tree and always ends in bind. bind looks the three views up
 * in order and throws a NullPointerException naming the first id it cannot find.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class FragmentAlbumSystemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView albumGrid;

  @NonNull
  public final ListView list;

  /**
   * A ViewSwitcher displays only one of its children at a time.
   */
  @NonNull
  public final ViewSwitcher switcher;

  private FragmentAlbumSystemBinding(@NonNull LinearLayout rootView, @NonNull GridView albumGrid,
      @NonNull ListView list, @NonNull ViewSwitcher switcher) {
    this.rootView = rootView;
    this.albumGrid = albumGrid;
    this.list = list;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_album_system, parent, false);
    // Attaching is done here rather than by the inflater, so the returned binding's root is the
    // inflated layout, not the parent. parent must not be null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumSystemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.id.album_grid;
      GridView albumGrid = ViewBindings.findChildViewById(rootView, id);
      if (albumGrid == null) {
        break missingId;
      }

      // The list is found under the framework id android.R.id.list, while the grid and switcher
      // use app ids.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.switcher;
      ViewSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      return new FragmentAlbumSystemBinding((LinearLayout) rootView, albumGrid, list, switcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
