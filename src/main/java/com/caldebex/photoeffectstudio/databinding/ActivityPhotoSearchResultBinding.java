/*
 * Binds the activity_photo_search_result layout, whose top element is a SwipeRefreshLayout, to
 * typed fields. Both inflate overloads end in bind. bind casts the root, checks three descendant
 * views by ID, and fails with an exception naming the first one missing. The root is exposed
 * twice, through getRoot and through searchRefreshView, and both give the same object.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.fab.FloatingActionButton;
import com.caldebex.photoeffectstudio.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityPhotoSearchResultBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Same instance as rootView, because bind assigns it from the root by cast rather than by an ID
   * lookup.
   */
  @NonNull
  public final SwipeRefreshLayout searchRefreshView;

  @NonNull
  public final AppBarLayout searchResultAppbarLayout;

  @NonNull
  public final FrameLayout searchResultContent;

  /**
   * Typed as the FloatingActionButton from the com.caldebex.fotor.widget.fab package, not the
   * Material one. The view at upload_tag_float_btn must be of that class, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final FloatingActionButton uploadTagFloatBtn;

  private ActivityPhotoSearchResultBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout searchRefreshView,
      @NonNull AppBarLayout searchResultAppbarLayout,
      @NonNull FrameLayout searchResultContent,
      @NonNull FloatingActionButton uploadTagFloatBtn) {
    this.rootView = rootView;
    this.searchRefreshView = searchRefreshView;
    this.searchResultAppbarLayout = searchResultAppbarLayout;
    this.searchResultContent = searchResultContent;
    this.uploadTagFloatBtn = uploadTagFloatBtn;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand only when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_photo_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoSearchResultBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so the error below can name the missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException even
      // when all children are present.
      SwipeRefreshLayout searchRefreshView = (SwipeRefreshLayout) rootView;

      id = R.id.search_result_appbar_layout;
      AppBarLayout searchResultAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchResultAppbarLayout == null) {
        break missingId;
      }

      id = R.id.search_result_content;
      FrameLayout searchResultContent = ViewBindings.findChildViewById(rootView, id);
      if (searchResultContent == null) {
        break missingId;
      }

      id = R.id.upload_tag_float_btn;
      FloatingActionButton uploadTagFloatBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadTagFloatBtn == null) {
        break missingId;
      }

      // rootView and searchRefreshView receive the same reference here.
      return new ActivityPhotoSearchResultBinding((SwipeRefreshLayout) rootView, searchRefreshView,
          searchResultAppbarLayout, searchResultContent, uploadTagFloatBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
