/*
 * Binds a generic list layout whose root is a MultiStateView containing a PixSwipeRefreshLayout
 * and a RecyclerView. stateView is the root itself rather than a separate child, so getRoot() and
 * stateView hand back the same object.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.aigc.view.PixSwipeRefreshLayout;
import com.caldebex.photoeffectstudio.R;
import com.kennyc.view.MultiStateView;

public final class FragmentCommonSimpleListBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PixSwipeRefreshLayout refreshLayout;

  @NonNull
  public final MultiStateView stateView;

  private FragmentCommonSimpleListBinding(@NonNull MultiStateView rootView,
      @NonNull RecyclerView recyclerView, @NonNull PixSwipeRefreshLayout refreshLayout,
      @NonNull MultiStateView stateView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonSimpleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonSimpleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null; addView then places the root at the
    // end of the parent's child list.
    View root = inflater.inflate(R.layout.fragment_common_simple_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonSimpleListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only two real lookups are made; the state view comes from the root cast below because
      // findChildViewById never matches the root view itself.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PixSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // This cast runs after both children are found, so a wrong root type surfaces as
      // ClassCastException only when the children exist; a missing child throws the
      // NullPointerException first.
      MultiStateView stateView = (MultiStateView) rootView;

      return new FragmentCommonSimpleListBinding((MultiStateView) rootView, recyclerView,
          refreshLayout, stateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
