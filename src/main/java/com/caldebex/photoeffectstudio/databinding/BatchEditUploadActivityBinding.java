/*
 * Gives typed access to the batch edit upload screen layout: a LinearLayout root holding a header
 * FrameLayout, a RecyclerView and a Toolbar. Callers create a binding with one of the inflate
 * overloads or with bind on an existing view tree. bind resolves the three children in order and
 * builds the instance only when all are present. Otherwise it throws a NullPointerException naming
 * the first absent ID.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class BatchEditUploadActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout batchEditHeader;

  @NonNull
  public final RecyclerView batchEditRecycler;

  @NonNull
  public final Toolbar batchEditToolbar;

  private BatchEditUploadActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout batchEditHeader, @NonNull RecyclerView batchEditRecycler,
      @NonNull Toolbar batchEditToolbar) {
    this.rootView = rootView;
    this.batchEditHeader = batchEditHeader;
    this.batchEditRecycler = batchEditRecycler;
    this.batchEditToolbar = batchEditToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatchEditUploadActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; getRoot() returns the detached LinearLayout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatchEditUploadActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, so a null parent with
    // attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.batch_edit_upload_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatchEditUploadActivityBinding bind(@NonNull View rootView) {
    // The label lets any failed lookup jump past the constructor call to the shared error path. id
    // keeps the value set just before that lookup: header, then recycler, then toolbar.
    int id;
    missingId: {
      id = R.id.batch_edit_header;
      FrameLayout batchEditHeader = ViewBindings.findChildViewById(rootView, id);
      if (batchEditHeader == null) {
        break missingId;
      }

      id = R.id.batch_edit_recycler;
      RecyclerView batchEditRecycler = ViewBindings.findChildViewById(rootView, id);
      if (batchEditRecycler == null) {
        break missingId;
      }

      id = R.id.batch_edit_toolbar;
      Toolbar batchEditToolbar = ViewBindings.findChildViewById(rootView, id);
      if (batchEditToolbar == null) {
        break missingId;
      }

      // All three views were found. The root must be a LinearLayout or the cast throws.
      return new BatchEditUploadActivityBinding((LinearLayout) rootView, batchEditHeader,
          batchEditRecycler, batchEditToolbar);
    }
    // Converts the ID held at the break into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
