/*
 * Binds the latest_official_pgc_layout layout, whose root is a SwipeRefreshLayout holding a
 * FrameLayout and a LoadMoreRecyclerView. Both inflate overloads delegate to bind. bind looks up
 * the two children by ID, but takes the swipeRefresh field straight from the root instead of
 * searching for it. A missing child makes bind throw a NullPointerException naming its resource
 * ID.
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

import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.photoeffectstudio.R;

public final class LatestOfficialPgcLayoutBinding implements ViewBinding {
  /**
   * Root view; the same object is also exposed as swipeRefresh.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FrameLayout latestOfficialContent;

  @NonNull
  public final LoadMoreRecyclerView latestOfficialRecycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private LatestOfficialPgcLayoutBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FrameLayout latestOfficialContent,
      @NonNull LoadMoreRecyclerView latestOfficialRecycler,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.latestOfficialContent = latestOfficialContent;
    this.latestOfficialRecycler = latestOfficialRecycler;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LatestOfficialPgcLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LatestOfficialPgcLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachment is off here; when attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.latest_official_pgc_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LatestOfficialPgcLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Only the two children need lookups. For example, if latest_official_content is found but
    // latest_official_recycler is not, id stays at R.id.latest_official_recycler and that name
    // appears in the exception.
    missingId: {
      id = R.id.latest_official_content;
      FrameLayout latestOfficialContent = ViewBindings.findChildViewById(rootView, id);
      if (latestOfficialContent == null) {
        break missingId;
      }

      id = R.id.latest_official_recycler;
      LoadMoreRecyclerView latestOfficialRecycler = ViewBindings.findChildViewById(rootView, id);
      if (latestOfficialRecycler == null) {
        break missingId;
      }

      // No lookup is needed because the swipe layout is the root itself; both casts throw
      // ClassCastException if the root is some other type.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      // rootView and swipeRefresh refer to the same view, so getRoot() and swipeRefresh are
      // interchangeable.
      return new LatestOfficialPgcLayoutBinding((SwipeRefreshLayout) rootView,
          latestOfficialContent, latestOfficialRecycler, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
