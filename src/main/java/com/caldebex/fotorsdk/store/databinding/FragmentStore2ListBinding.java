/*
 * Binds the fragment_store2_list layout, exposing a RecyclerView and a SwipeRefreshLayout under a
 * FrameLayout root. inflate builds the tree and bind resolves both children by ID, throwing if
 * either is absent, so a returned binding always holds both.
 */
package com.caldebex.fotorsdk.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.store.R;

public final class FragmentStore2ListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView fotorStore2ListList;

  @NonNull
  public final SwipeRefreshLayout fotorStore2ListRefresh;

  private FragmentStore2ListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView fotorStore2ListList,
      @NonNull SwipeRefreshLayout fotorStore2ListRefresh) {
    this.rootView = rootView;
    this.fotorStore2ListList = fotorStore2ListList;
    this.fotorStore2ListRefresh = fotorStore2ListRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStore2ListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStore2ListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, and attaching afterwards with a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_store2_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStore2ListBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view to report its ID.
    int id;
    missingId: {
      id = R.id.fotor_store2_list_list;
      RecyclerView fotorStore2ListList = ViewBindings.findChildViewById(rootView, id);
      if (fotorStore2ListList == null) {
        break missingId;
      }

      id = R.id.fotor_store2_list_refresh;
      SwipeRefreshLayout fotorStore2ListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (fotorStore2ListRefresh == null) {
        break missingId;
      }

      return new FragmentStore2ListBinding((FrameLayout) rootView, fotorStore2ListList,
          fotorStore2ListRefresh);
    }
    // getResourceName maps the ID still held in id to its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
