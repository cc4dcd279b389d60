/*
 * Binds R.layout.fragment_personal_list, whose ConstraintLayout root holds a RecyclerView, two
 * NestedScrollViews and three included layouts. For each included layout, bind finds its container
 * view by id and passes it straight to that layout's own binding class, so the fields hold nested
 * binding objects rather than raw views. Every lookup must succeed before the private constructor
 * runs. The first id not found ends in a NullPointerException naming it.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.databinding.DiscoverEmptyViewBinding;
import com.caldebex.fotorsdk.databinding.ErrorNetWorkCommonBinding;
import com.caldebex.photoeffectstudio.R;

public final class FragmentPersonalListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding object: its root view comes from its own getRoot, and its children from its
   * own fields.
   */
  @NonNull
  public final DiscoverEmptyViewBinding layoutEmpty;

  @NonNull
  public final CommonLoadingViewBinding layoutLoading;

  @NonNull
  public final ErrorNetWorkCommonBinding layoutNetError;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Held as plain views; this class never changes their visibility, so choosing which one shows is
   * left to the caller.
   */
  @NonNull
  public final NestedScrollView svEmptyLayout;

  @NonNull
  public final NestedScrollView svErrorLayout;

  /**
   * Receives the already bound nested objects, not their container views, in field order.
   */
  private FragmentPersonalListBinding(@NonNull ConstraintLayout rootView,
      @NonNull DiscoverEmptyViewBinding layoutEmpty, @NonNull CommonLoadingViewBinding layoutLoading,
      @NonNull ErrorNetWorkCommonBinding layoutNetError, @NonNull RecyclerView rvList,
      @NonNull NestedScrollView svEmptyLayout, @NonNull NestedScrollView svErrorLayout) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.layoutLoading = layoutLoading;
    this.layoutNetError = layoutNetError;
    this.rvList = rvList;
    this.svEmptyLayout = svEmptyLayout;
    this.svErrorLayout = svErrorLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so bind sees the layout root; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_personal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalListBinding bind(@NonNull View rootView) {
    // id tracks only the outer lookups; any exception thrown by a nested bind is not caught here
    // and propagates unchanged.
    int id;
    missingId: {
      id = R.id.layout_empty;
      // Included layouts are looked up as plain View, since only the nested bind below needs their
      // concrete children.
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The nested bind runs right after its lookup and before the next id is tried, so a problem
      // inside an included layout surfaces before later outer views such as rv_list are checked.
      DiscoverEmptyViewBinding binding_layoutEmpty = DiscoverEmptyViewBinding.bind(layoutEmpty);

      id = R.id.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      CommonLoadingViewBinding binding_layoutLoading = CommonLoadingViewBinding.bind(layoutLoading);

      id = R.id.layout_net_error;
      View layoutNetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetError == null) {
        break missingId;
      }
      ErrorNetWorkCommonBinding binding_layoutNetError = ErrorNetWorkCommonBinding.bind(layoutNetError);

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.sv_empty_layout;
      NestedScrollView svEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (svEmptyLayout == null) {
        break missingId;
      }

      id = R.id.sv_error_layout;
      NestedScrollView svErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (svErrorLayout == null) {
        break missingId;
      }

      // Unchecked cast of the root; a non-ConstraintLayout root throws ClassCastException only
      // here, after all nested binds have run.
      return new FragmentPersonalListBinding((ConstraintLayout) rootView, binding_layoutEmpty,
          binding_layoutLoading, binding_layoutNetError, rvList, svEmptyLayout, svErrorLayout);
    }
    // Example: if layout_loading is missing, layout_empty has already been found and bound, id
    // still equals R.id.layout_loading, and the message ends in id/layout_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
