/*
 * Binds the fotor_actionbar_custom_center_view layout: a RelativeLayout root with a
 * FotorImageButton and a FotorTextView. Callers reach the views through the public fields after
 * inflate or bind, and getRoot returns the RelativeLayout itself. Lookup happens once, in bind,
 * with the back button checked before the title.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class FotorActionbarCustomCenterViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FotorImageButton fotorActionbarBack;

  @NonNull
  public final FotorTextView fotorActionbarTitle;

  private FotorActionbarCustomCenterViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FotorImageButton fotorActionbarBack, @NonNull FotorTextView fotorActionbarTitle) {
    this.rootView = rootView;
    this.fotorActionbarBack = fotorActionbarBack;
    this.fotorActionbarTitle = fotorActionbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorActionbarCustomCenterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorActionbarCustomCenterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fotor_actionbar_custom_center_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorActionbarCustomCenterViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the shared throw below. id is reassigned
    // before each search, so if the back button exists but the title does not, the message names
    // fotor_actionbar_title.
    missingId: {
      id = R.id.fotor_actionbar_back;
      FotorImageButton fotorActionbarBack = ViewBindings.findChildViewById(rootView, id);
      if (fotorActionbarBack == null) {
        break missingId;
      }

      id = R.id.fotor_actionbar_title;
      FotorTextView fotorActionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (fotorActionbarTitle == null) {
        break missingId;
      }

      // This line is reached only after both lookups return non-null, so every field of the
      // binding is non-null as annotated.
      return new FotorActionbarCustomCenterViewBinding((RelativeLayout) rootView,
          fotorActionbarBack, fotorActionbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
