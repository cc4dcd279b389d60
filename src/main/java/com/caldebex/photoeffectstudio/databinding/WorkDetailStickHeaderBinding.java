/*
 * Binds the work_detail_stick_header layout, a ConstraintLayout root holding a single
 * FotorTextView, tvCommentsTitle. inflate inflates the layout, optionally adds the root to a
 * parent and delegates to bind, which resolves the one child or throws with its resource name. The
 * result exposes the title view as a final public field and the root through getRoot.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class WorkDetailStickHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FotorTextView tvCommentsTitle;

  private WorkDetailStickHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FotorTextView tvCommentsTitle) {
    this.rootView = rootView;
    this.tvCommentsTitle = tvCommentsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkDetailStickHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkDetailStickHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from the parent; the
    // explicit addView then attaches it only on request, and a null parent in that case throws.
    View root = inflater.inflate(R.layout.work_detail_stick_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkDetailStickHeaderBinding bind(@NonNull View rootView) {
    // ViewBindings.findChildViewById returns null when the id is not found, which leads to the
    // exception below instead of a binding with a null field.
    FotorTextView tvCommentsTitle = ViewBindings.findChildViewById(rootView, R.id.tvCommentsTitle);
    if (tvCommentsTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvCommentsTitle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The layout root must be a ConstraintLayout or this cast throws ClassCastException.
    return new WorkDetailStickHeaderBinding((ConstraintLayout) rootView, tvCommentsTitle);
  }
}
