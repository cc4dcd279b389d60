/*
 * Holds direct references to a layout rooted in an InterceptFrameLayout, with a loading-panel
 * FrameLayout and a RecyclerView as its two required children. inflate inflates the layout and
 * passes the root to bind, which finds both children by id and throws if either is absent.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.picturemarket.InterceptFrameLayout;
import com.caldebex.photoeffectstudio.R;

public final class FragmentLocationSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its type means bind only accepts a root that is an InterceptFrameLayout.
   */
  @NonNull
  private final InterceptFrameLayout rootView;

  @NonNull
  public final FrameLayout loadingPanel;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentLocationSearchBinding(@NonNull InterceptFrameLayout rootView,
      @NonNull FrameLayout loadingPanel, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadingPanel = loadingPanel;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public InterceptFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, addView
   * throws a NullPointerException.
   */
  @NonNull
  public static FragmentLocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_location_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationSearchBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // id is assigned before each lookup, so a break leaves the failed id. For example, if
    // loading_panel is found but recyclerView is not, id holds R.id.recyclerView at the throw.
    missingId: {
      id = R.id.loading_panel;
      FrameLayout loadingPanel = ViewBindings.findChildViewById(rootView, id);
      if (loadingPanel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast throws ClassCastException if rootView is
      // some other view type.
      return new FragmentLocationSearchBinding((InterceptFrameLayout) rootView, loadingPanel,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
