/*
 * Binds R.layout.fragment_personal_works: three included layouts, each wrapped in its own binding
 * object, and one RecyclerView, all under a ConstraintLayout root. inflate creates the tree and
 * passes its root to bind, which finds each view by id in field order, binds the included ones at
 * once, and only then builds this object. The first id not found stops the process with a
 * NullPointerException carrying that id's resource name.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.databinding.DiscoverEmptyViewBinding;
import com.caldebex.fotorsdk.databinding.ErrorNetWorkCommonBinding;
import com.caldebex.photoeffectstudio.R;

public final class FragmentPersonalWorksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DiscoverEmptyViewBinding layoutEmpty;

  @NonNull
  public final CommonLoadingViewBinding layoutLoading;

  @NonNull
  public final ErrorNetWorkCommonBinding layoutNetError;

  /**
   * Plain RecyclerView reference; no adapter or layout manager is configured by this class.
   */
  @NonNull
  public final RecyclerView rvPersonalWorks;

  /**
   * Called only from bind once all four lookups have passed; it just stores the references.
   */
  private FragmentPersonalWorksBinding(@NonNull ConstraintLayout rootView,
      @NonNull DiscoverEmptyViewBinding layoutEmpty, @NonNull CommonLoadingViewBinding layoutLoading,
      @NonNull ErrorNetWorkCommonBinding layoutNetError,
      @NonNull RecyclerView rvPersonalWorks) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.layoutLoading = layoutLoading;
    this.layoutNetError = layoutNetError;
    this.rvPersonalWorks = rvPersonalWorks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind gets the layout root; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_personal_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalWorksBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block with id naming the lookup that failed; otherwise the block ends
    // in the return.
    missingId: {
      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // Bound straight after its lookup, so the included layout's own binding is fully built
      // before the next outer id is searched.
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

      id = R.id.rv_personal_works;
      RecyclerView rvPersonalWorks = ViewBindings.findChildViewById(rootView, id);
      if (rvPersonalWorks == null) {
        break missingId;
      }

      // Unchecked cast: the root must be a ConstraintLayout or this throws ClassCastException.
      return new FragmentPersonalWorksBinding((ConstraintLayout) rootView, binding_layoutEmpty,
          binding_layoutLoading, binding_layoutNetError, rvPersonalWorks);
    }
    // Example: rv_personal_works is looked up last, so its message appears only after all three
    // included layouts were found and bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
