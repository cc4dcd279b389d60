/*
 * Binds the activity_aigc_activity layout: a LinearLayout root with a RecyclerView, a
 * PixSwipeRefreshLayout, a MultiStateView and a toolbar wrapped in AigcToolbarBinding. inflate
 * creates the views and passes the root to bind. bind looks up the four children in a fixed order
 * and either returns a binding with all fields non-null or throws a NullPointerException naming
 * the first missing ID.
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

import com.caldebex.fotor.aigc.view.PixSwipeRefreshLayout;
import com.caldebex.fotor.widget.MultiStateView;
import com.caldebex.photoeffectstudio.R;

public final class ActivityAigcActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final PixSwipeRefreshLayout refreshLayout;

  @NonNull
  public final MultiStateView stateView;

  /**
   * Shares the AigcToolbarBinding type with the avatars history screen but is looked up by
   * R.id.toolbar rather than R.id.toolBar.
   */
  @NonNull
  public final AigcToolbarBinding toolbar;

  private ActivityAigcActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycler, @NonNull PixSwipeRefreshLayout refreshLayout,
      @NonNull MultiStateView stateView, @NonNull AigcToolbarBinding toolbar) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAigcActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAigcActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root params for that parent;
    // attaching, which needs a non-null parent, is done only when requested.
    View root = inflater.inflate(R.layout.activity_aigc_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAigcActivityBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and reaches the error path with id still set to the view that was
    // not found.
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      PixSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.stateView;
      MultiStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binding the toolbar's children happens after the other three lookups, so a missing
      // recycler, refresh layout or state view is reported first.
      AigcToolbarBinding binding_toolbar = AigcToolbarBinding.bind(toolbar);

      // The cast requires a LinearLayout root; a different root element in the layout fails here
      // with a ClassCastException.
      return new ActivityAigcActivityBinding((LinearLayout) rootView, recycler, refreshLayout,
          stateView, binding_toolbar);
    }
    // getResourceName turns the ID into its package:type/entry name, so a missing stateView yields
    // a message ending in ":id/stateView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
