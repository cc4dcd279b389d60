/*
 * Holds references to a root LinearLayout together with its Toolbar and RecyclerView children. The
 * inflate methods create that view tree and hand its root to bind. bind resolves the RecyclerView
 * first and the Toolbar second. It throws a NullPointerException carrying the resource name of
 * whichever view is found missing first.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class AsyncBatchUploadActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView asyncBatchRecyclerView;

  @NonNull
  public final Toolbar asyncBatchToolBar;

  private AsyncBatchUploadActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView asyncBatchRecyclerView, @NonNull Toolbar asyncBatchToolBar) {
    this.rootView = rootView;
    this.asyncBatchRecyclerView = asyncBatchRecyclerView;
    this.asyncBatchToolBar = asyncBatchToolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsyncBatchUploadActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is not attached and has no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsyncBatchUploadActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled after inflation, so the view passed to bind is always the layout's own
    // root rather than the parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.async_batch_upload_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsyncBatchUploadActivityBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported.
    int id;
    // A missing child breaks out to the throw, with id set to that child's ID. Finding both
    // children reaches the return.
    missingId: {
      id = R.id.async_batch_recycler_view;
      RecyclerView asyncBatchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (asyncBatchRecyclerView == null) {
        break missingId;
      }

      id = R.id.async_batch_tool_bar;
      Toolbar asyncBatchToolBar = ViewBindings.findChildViewById(rootView, id);
      if (asyncBatchToolBar == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new AsyncBatchUploadActivityBinding((LinearLayout) rootView, asyncBatchRecyclerView,
          asyncBatchToolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
