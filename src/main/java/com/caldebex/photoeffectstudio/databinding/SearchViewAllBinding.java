/*
 * Binds the search_view_all resource, a ConstraintLayout with a plain View child and a TextView
 * child, into one holder whose fields are all non-null. inflate creates the tree and passes its
 * root to bind, which checks topMarginView and then viewAll and throws on the first one it cannot
 * find.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class SearchViewAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View topMarginView;

  @NonNull
  public final TextView viewAll;

  private SearchViewAllBinding(@NonNull ConstraintLayout rootView, @NonNull View topMarginView,
      @NonNull TextView viewAll) {
    this.rootView = rootView;
    this.topMarginView = topMarginView;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the new root, which bind needs. When
    // attaching is asked for, the parent is attached afterward and must then be non-null.
    View root = inflater.inflate(R.layout.search_view_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewAllBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.topMarginView;
      View topMarginView = ViewBindings.findChildViewById(rootView, id);
      if (topMarginView == null) {
        break missingId;
      }

      id = R.id.viewAll;
      TextView viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the resource's top element is not a
      // ConstraintLayout; the missing-id message covers only absent children.
      return new SearchViewAllBinding((ConstraintLayout) rootView, topMarginView, viewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
