/*
 * Binds a fragment layout rooted at a FrameLayout. It holds a LoadMoreRecyclerView and a
 * FotorTextView, plus a nested binding for an included loading view. Both inflate methods end in
 * bind, which looks up the three children by ID in order. The loading child is wrapped in its own
 * binding before the binding is built, and a missing ID makes bind throw with that ID's name.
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

import com.caldebex.fotorsdk.databinding.LoadingProgressMediumBinding;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.photoeffectstudio.R;

public final class ContestDetailFraLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadMoreRecyclerView contestDetailLoadMore;

  /**
   * A nested binding object rather than a view; its views are reached through this binding's own
   * fields, and its root through getRoot.
   */
  @NonNull
  public final LoadingProgressMediumBinding contestDetailLoading;

  @NonNull
  public final FotorTextView contestNoPhotosLayout;

  private ContestDetailFraLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LoadMoreRecyclerView contestDetailLoadMore,
      @NonNull LoadingProgressMediumBinding contestDetailLoading,
      @NonNull FotorTextView contestNoPhotosLayout) {
    this.rootView = rootView;
    this.contestDetailLoadMore = contestDetailLoadMore;
    this.contestDetailLoading = contestDetailLoading;
    this.contestNoPhotosLayout = contestNoPhotosLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestDetailFraLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContestDetailFraLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToParent true adds the root to it and then
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.contest_detail_fra_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestDetailFraLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.contest_detail_load_more;
      LoadMoreRecyclerView contestDetailLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (contestDetailLoadMore == null) {
        break missingId;
      }

      id = R.id.contest_detail_loading;
      // Looked up as plain View because its children are bound by
      // LoadingProgressMediumBinding.bind. Any failure inside that call comes from the nested
      // bind, not from this method's missing-ID message.
      View contestDetailLoading = ViewBindings.findChildViewById(rootView, id);
      if (contestDetailLoading == null) {
        break missingId;
      }
      LoadingProgressMediumBinding binding_contestDetailLoading = LoadingProgressMediumBinding.bind(contestDetailLoading);

      // id is reassigned before this lookup, so a missing no-photos view is reported by its own ID
      // rather than the loading view's ID.
      id = R.id.contest_no_photos_layout;
      FotorTextView contestNoPhotosLayout = ViewBindings.findChildViewById(rootView, id);
      if (contestNoPhotosLayout == null) {
        break missingId;
      }

      return new ContestDetailFraLayoutBinding((FrameLayout) rootView, contestDetailLoadMore,
          binding_contestDetailLoading, contestNoPhotosLayout);
    }
    // id holds whichever of the three lookups failed first, and this line turns it into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
