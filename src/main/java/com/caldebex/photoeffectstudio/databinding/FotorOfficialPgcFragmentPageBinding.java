/*
 * Binds fotor_official_pgc_fragment_page, whose FrameLayout root holds a FrameLayout and a
 * LoadMoreRecyclerView from fotorsdk. inflate or bind returns an instance only after both children
 * are found, checking loading_panel first and then recycler. Otherwise it throws a
 * NullPointerException carrying the resource name of the first missing view.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.photoeffectstudio.R;

public final class FotorOfficialPgcFragmentPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadingPanel;

  @NonNull
  public final LoadMoreRecyclerView recycler;

  private FotorOfficialPgcFragmentPageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loadingPanel, @NonNull LoadMoreRecyclerView recycler) {
    this.rootView = rootView;
    this.loadingPanel = loadingPanel;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorOfficialPgcFragmentPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorOfficialPgcFragmentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fotor_official_pgc_fragment_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorOfficialPgcFragmentPageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.loading_panel;
      // A view with this id that is not a FrameLayout throws ClassCastException at this assignment
      // instead of being treated as missing.
      FrameLayout loadingPanel = ViewBindings.findChildViewById(rootView, id);
      if (loadingPanel == null) {
        break missingId;
      }

      id = R.id.recycler;
      LoadMoreRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Both references are final and fixed at construction, so the binding points at these same
      // views for its whole life.
      return new FotorOfficialPgcFragmentPageBinding((FrameLayout) rootView, loadingPanel,
          recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
