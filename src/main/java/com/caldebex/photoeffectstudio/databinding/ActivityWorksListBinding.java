/*
 * Wraps the works list layout: a ConstraintLayout root holding a RecyclerView, a MultiStateView, a
 * SwipeRefreshLayout and an included toolbar. inflate builds R.layout.activity_works_list and
 * passes the root to bind, which finds each child by ID and throws a NullPointerException naming
 * the first one that is missing. The root is exposed twice, through getRoot() and through the
 * public rootView field.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.MultiStateView;
import com.caldebex.photoeffectstudio.R;

public final class ActivityWorksListBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this private root apart from the public rootView field; both
   * hold the same view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Public alias of the root: bind fills it with the same ConstraintLayout as rootView_, so it is
   * never a separate child view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AigcToolbarBinding toolBar;

  private ActivityWorksListBinding(@NonNull ConstraintLayout rootView_,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rootView,
      @NonNull MultiStateView stateView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull AigcToolbarBinding toolBar) {
    this.rootView_ = rootView_;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.stateView = stateView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Uses a null parent and no attaching, so the root carries no layout params from a parent and is
   * returned detached.
   */
  @NonNull
  public static ActivityWorksListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorksListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_works_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorksListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast, not looked up, between the recyclerView and stateView checks; a root of
      // another type throws ClassCastException before stateView is checked.
      ConstraintLayout rootContent = (ConstraintLayout) rootView;

      id = R.id.stateView;
      MultiStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      AigcToolbarBinding binding_toolBar = AigcToolbarBinding.bind(toolBar);

      // rootContent fills both the rootView_ and rootView parameters.
      return new ActivityWorksListBinding(rootContent, recyclerView, rootContent, stateView,
          swipeRefreshLayout, binding_toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
