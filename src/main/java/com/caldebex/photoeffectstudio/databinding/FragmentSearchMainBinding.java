/*
 * Binds the search-main layout, a FrameLayout root holding a load-more list. bind exposes the root
 * a second time as rootLayout, finds the list by ID, and throws naming that ID if the list is
 * missing.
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

public final class FragmentSearchMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same instance as the private root, giving callers a typed handle without going through
   * getRoot.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final LoadMoreRecyclerView searchRecycler;

  private FragmentSearchMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootLayout, @NonNull LoadMoreRecyclerView searchRecycler) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.searchRecycler = searchRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchMainBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast comes before any id is set. A root of the wrong type throws ClassCastException
      // here, while the id-based message below covers only the missing list.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.search_recycler;
      // findChildViewById returns null when no descendant of the root has this ID, which takes the
      // break.
      LoadMoreRecyclerView searchRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchRecycler == null) {
        break missingId;
      }

      return new FragmentSearchMainBinding((FrameLayout) rootView, rootLayout, searchRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
