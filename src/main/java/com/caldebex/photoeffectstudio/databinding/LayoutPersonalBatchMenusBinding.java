/*
 * Binds the batch-menu layout, whose root is a ConstraintLayout, to a typed holder that exposes
 * its one delete TextView. Both inflate overloads end in bind, and bind can also be given a root
 * that is already inflated. The private constructor is reached only from bind, after the lookup
 * succeeds, so every returned binding holds the view non-null.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class LayoutPersonalBatchMenusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBatchDelete;

  private LayoutPersonalBatchMenusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBatchDelete) {
    this.rootView = rootView;
    this.tvBatchDelete = tvBatchDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonalBatchMenusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonalBatchMenusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment even when a parent is given, so the parent only supplies layout
    // params and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_personal_batch_menus, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so setting that flag requires a non-null parent;
      // a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonalBatchMenusBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.tvBatchDelete;
      TextView tvBatchDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchDelete == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type makes
      // bind throw ClassCastException instead.
      return new LayoutPersonalBatchMenusBinding((ConstraintLayout) rootView, tvBatchDelete);
    }
    // Reached only through the break, so id still holds the resource id that was not found and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
