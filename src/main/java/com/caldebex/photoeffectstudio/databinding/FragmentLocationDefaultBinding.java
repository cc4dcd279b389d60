/*
 * Holds direct references to a NestedScrollView-rooted layout and five required descendant views:
 * three FrameLayout containers, a RecyclerView and a permission text view. inflate inflates the
 * layout and passes the root to bind. bind looks up each child by id in a fixed order and either
 * builds the instance or throws, naming the first id it could not find.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class FragmentLocationDefaultBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout defaultLocationContainer;

  @NonNull
  public final FrameLayout llContent;

  @NonNull
  public final FrameLayout loadingPanel;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Declared as FotorTextView, so the view with this id must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FotorTextView tvPermissionDenied;

  private FragmentLocationDefaultBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout defaultLocationContainer, @NonNull FrameLayout llContent,
      @NonNull FrameLayout loadingPanel, @NonNull RecyclerView recyclerView,
      @NonNull FotorTextView tvPermissionDenied) {
    this.rootView = rootView;
    this.defaultLocationContainer = defaultLocationContainer;
    this.llContent = llContent;
    this.loadingPanel = loadingPanel;
    this.recyclerView = recyclerView;
    this.tvPermissionDenied = tvPermissionDenied;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. Otherwise parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentLocationDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only uses parent for layout params. Attaching is
    // done by the explicit addView.
    View root = inflater.inflate(R.layout.fragment_location_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationDefaultBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // id is set before each lookup, so a break reports the failed one. For example, if
    // default_location_container and ll_content are found but loading_panel is not, id is
    // R.id.loading_panel and recyclerView is never searched for.
    missingId: {
      id = R.id.default_location_container;
      FrameLayout defaultLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (defaultLocationContainer == null) {
        break missingId;
      }

      id = R.id.ll_content;
      FrameLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.loading_panel;
      FrameLayout loadingPanel = ViewBindings.findChildViewById(rootView, id);
      if (loadingPanel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_permission_denied;
      FotorTextView tvPermissionDenied = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionDenied == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a NestedScrollView.
      return new FragmentLocationDefaultBinding((NestedScrollView) rootView,
          defaultLocationContainer, llContent, loadingPanel, recyclerView, tvPermissionDenied);
    }
    // The message carries the full resource name of the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
