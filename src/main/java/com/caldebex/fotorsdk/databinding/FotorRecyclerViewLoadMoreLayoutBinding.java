/*
 * Holds direct references to the four required children of fotor_recycler_view_load_more_layout,
 * whose root must be a FrameLayout. Both inflate overloads only produce the root view and then
 * hand it to bind. bind looks up each child by id, throws on the first one that is absent, and
 * only then calls the private constructor. Because of that order, every field of a returned
 * binding is non-null.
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

public final class FotorRecyclerViewLoadMoreLayoutBinding implements ViewBinding {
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

  private FotorRecyclerViewLoadMoreLayoutBinding(@NonNull FrameLayout rootView,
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
  public static FotorRecyclerViewLoadMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and stays detached, so the
    // caller must add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorRecyclerViewLoadMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the parent's
    // type without adding the view. bind therefore always receives the inflated root, not the
    // parent. When attachToParent is true, parent must be non-null, or addView below throws.
    View root = inflater.inflate(R.layout.fotor_recycler_view_load_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorRecyclerViewLoadMoreLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.fotor_recycler_view_load_more_panel;
      // findChildViewById searches below rootView, and its result is cast to the declared type. A
      // view that has this id but a different class throws ClassCastException instead of counting
      // as missing.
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
      FrameLayout fotorRecyclerViewNoMoreDataPanel = ViewBindings.findChildViewById(rootView, id);
      if (fotorRecyclerViewNoMoreDataPanel == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root that is not a
      // FrameLayout fails here with ClassCastException rather than with the missing-view message.
      return new FotorRecyclerViewLoadMoreLayoutBinding((FrameLayout) rootView,
          fotorRecyclerViewLoadMorePanel, fotorRecyclerViewManualLoadBtn,
          fotorRecyclerViewManualLoadPanel, fotorRecyclerViewNoMoreDataPanel);
    }
    // id still holds the last id tried. For example, if the load-more panel is found but the
    // manual load button is not, the message names fotor_recycler_view_manual_load_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
