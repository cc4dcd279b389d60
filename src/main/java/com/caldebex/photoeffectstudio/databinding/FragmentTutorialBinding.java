/*
 * Binds the fragment_tutorial layout, whose root is a MultiStateView. It exposes the root under a
 * public field, along with a RecyclerView and a SwipeRefreshLayout found beneath it. inflate
 * inflates the layout and calls bind. bind casts the root first, then resolves the two descendants
 * and throws a NullPointerException naming the first one missing.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.MultiStateView;
import com.caldebex.photoeffectstudio.R;

public final class FragmentTutorialBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  /**
   * Same object as rootView; public, whereas rootView is private.
   */
  @NonNull
  public final MultiStateView layoutTutorialRoot;

  @NonNull
  public final RecyclerView rvTutorials;

  @NonNull
  public final SwipeRefreshLayout swipeTutorials;

  private FragmentTutorialBinding(@NonNull MultiStateView rootView,
      @NonNull MultiStateView layoutTutorialRoot, @NonNull RecyclerView rvTutorials,
      @NonNull SwipeRefreshLayout swipeTutorials) {
    this.rootView = rootView;
    this.layoutTutorialRoot = layoutTutorialRoot;
    this.rvTutorials = rvTutorials;
    this.swipeTutorials = swipeTutorials;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException
      // before any descendant is checked. No break can happen before id is set on the next line.
      MultiStateView layoutTutorialRoot = (MultiStateView) rootView;

      id = R.id.rv_tutorials;
      RecyclerView rvTutorials = ViewBindings.findChildViewById(rootView, id);
      if (rvTutorials == null) {
        break missingId;
      }

      id = R.id.swipe_tutorials;
      SwipeRefreshLayout swipeTutorials = ViewBindings.findChildViewById(rootView, id);
      if (swipeTutorials == null) {
        break missingId;
      }

      return new FragmentTutorialBinding((MultiStateView) rootView, layoutTutorialRoot, rvTutorials,
          swipeTutorials);
    }
    // If rv_tutorials is missing, id still holds R.id.rv_tutorials and the message names it.
    // swipe_tutorials is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
