/*
 * Holds typed references to the views of the work detail layout: a LinearLayout root with a
 * comment RecyclerView, a MultiStateView, a SwipeRefreshLayout and two included sub-layouts, each
 * wrapped in its own binding. Callers get an instance either from inflate, which inflates
 * R.layout.activity_work_detail and hands the root to bind, or by calling bind on a view they
 * already inflated. bind resolves every child ID once and throws if any is absent, so each public
 * field is non-null for the life of the object.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.MultiStateView;
import com.caldebex.photoeffectstudio.R;

public final class ActivityWorkDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView commentRecyclerView;

  /**
   * Not the raw view: bind wraps the view found under R.id.layoutComment in
   * WorkCommentViewBinding, so its children are reached through this field.
   */
  @NonNull
  public final WorkCommentViewBinding layoutComment;

  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AigcToolbarBinding toolBar;

  private ActivityWorkDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView commentRecyclerView, @NonNull WorkCommentViewBinding layoutComment,
      @NonNull MultiStateView stateView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull AigcToolbarBinding toolBar) {
    this.rootView = rootView;
    this.commentRecyclerView = commentRecyclerView;
    this.layoutComment = layoutComment;
    this.stateView = stateView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, because LayoutInflater would otherwise
   * return the parent instead of the new root that bind needs; parent still supplies layout
   * params. attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ActivityWorkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_work_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still holding the ID that
    // failed; checks run in field order, so if both stateView and toolBar are missing, only
    // stateView is named.
    missingId: {
      id = R.id.commentRecyclerView;
      RecyclerView commentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentRecyclerView == null) {
        break missingId;
      }

      id = R.id.layoutComment;
      View layoutComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutComment == null) {
        break missingId;
      }
      WorkCommentViewBinding binding_layoutComment = WorkCommentViewBinding.bind(layoutComment);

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

      // Casts the root to LinearLayout; a view not inflated from this layout with that root type
      // throws ClassCastException here.
      return new ActivityWorkDetailBinding((LinearLayout) rootView, commentRecyclerView,
          binding_layoutComment, stateView, swipeRefreshLayout, binding_toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
