/*
 * Binds fotor_recycler_view_no_more_data_layout to typed fields. It requires the same four child
 * ids as the load-more binding: three FrameLayout panels and a FotorImageButton, under a
 * FrameLayout root. Control always passes from inflate to bind to the private constructor, and
 * bind refuses to build a binding unless each lookup succeeds. Callers therefore get either a
 * fully populated holder or an exception.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorImageButton;

public final class FotorRecyclerViewNoMoreDataLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fotorRecyclerViewLoadMorePanel;

  @NonNull
  public final FotorImageButton fotorRecyclerViewManualLoadBtn;

  @NonNull
  public final FrameLayout fotorRecyclerViewManualLoadPanel;

  @NonNull
  public final FrameLayout fotorRecyclerViewNoMoreDataPanel;

  private FotorRecyclerViewNoMoreDataLayoutBinding(@NonNull FrameLayout rootView,
                                                   @NonNull FrameLayout fotorRecyclerViewLoadMorePanel,
                                                   @NonNull FotorImageButton fotorRecyclerViewManualLoadBtn,
                                                   @NonNull FrameLayout fotorRecyclerViewManualLoadPanel,
                                                   @NonNull FrameLayout fotorRecyclerViewNoMoreDataPanel) {
    this.rootView = rootView;
    this.fotorRecyclerViewLoadMorePanel = fotorRecyclerViewLoadMorePanel;
    this.fotorRecyclerViewManualLoadBtn = fotorRecyclerViewManualLoadBtn;
    this.fotorRecyclerViewManualLoadPanel = fotorRecyclerViewManualLoadPanel;
    this.fotorRecyclerViewNoMoreDataPanel = fotorRecyclerViewNoMoreDataPanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorRecyclerViewNoMoreDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container: no parent LayoutParams are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorRecyclerViewNoMoreDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource differs from the load-more binding, but the ids checked in bind are
    // identical. Editing that layout to drop any of the four ids makes every bind call throw.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fotor_recycler_view_no_more_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorRecyclerViewNoMoreDataLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.fotor_recycler_view_load_more_panel;
      // The cast to FrameLayout comes from the assignment's declared type. A matching id on a view
      // of another class throws ClassCastException at this line, not the missing-view error.
      FrameLayout fotorRecyclerViewLoadMorePanel = ViewBindings.findChildViewById(rootView, id);
      if (fotorRecyclerViewLoadMorePanel == null) {
        break missingId;
      }

      id = R.id.fotor_recycler_view_manual_load_btn;
      FotorImageButton fotorRecyclerViewManualLoadBtn = ViewBindings.findChildViewById(rootView, id);
      if (fotorRecyclerViewManualLoadBtn == null) {
        break missingId;
      }

      id = R.id.fotor_recycler_view_manual_load_panel;
      FrameLayout fotorRecyclerViewManualLoadPanel = ViewBindings.findChildViewById(rootView, id);
      if (fotorRecyclerViewManualLoadPanel == null) {
        break missingId;
      }

      id = R.id.fotor_recycler_view_no_more_data_panel;
      // This is the last check, so reaching the constructor means all four ids resolved.
      FrameLayout fotorRecyclerViewNoMoreDataPanel = ViewBindings.findChildViewById(rootView, id);
      if (fotorRecyclerViewNoMoreDataPanel == null) {
        break missingId;
      }

      // A root of the wrong type is only detected here, after every child lookup has passed.
      return new FotorRecyclerViewNoMoreDataLayoutBinding((FrameLayout) rootView,
          fotorRecyclerViewLoadMorePanel, fotorRecyclerViewManualLoadBtn,
          fotorRecyclerViewManualLoadPanel, fotorRecyclerViewNoMoreDataPanel);
    }
    // The numeric id is turned into its full resource name so the exception message identifies
    // which view failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
