/*
 * Binds the work_detail_min_footer layout, a FrameLayout root with one child view, footerView.
 * inflate creates the view tree, optionally attaches it to a parent and then calls bind, which
 * resolves footerView and throws if it is absent. With only one child, bind checks it directly and
 * names its id without tracking it in a variable.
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

import com.caldebex.photoeffectstudio.R;

public final class WorkDetailMinFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View footerView;

  private WorkDetailMinFooterBinding(@NonNull FrameLayout rootView, @NonNull View footerView) {
    this.rootView = rootView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkDetailMinFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkDetailMinFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params but is not attached to by the inflater; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.work_detail_min_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkDetailMinFooterBinding bind(@NonNull View rootView) {
    View footerView = ViewBindings.findChildViewById(rootView, R.id.footerView);
    if (footerView == null) {
      // The exception text carries the resource name of footerView.
      String missingId = rootView.getResources().getResourceName(R.id.footerView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a FrameLayout.
    return new WorkDetailMinFooterBinding((FrameLayout) rootView, footerView);
  }
}
