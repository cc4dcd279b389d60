/*
 * Wraps the activity_sign_complete layout, whose binding holds only its LinearLayout root. inflate
 * builds the tree and bind checks nothing but the root, so no child ids are required.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.photoeffectstudio.R;

public final class ActivitySignCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivitySignCompleteBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sign_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignCompleteBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time. Without this check, a null root would cast fine and be
    // stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null root that is not a LinearLayout throws ClassCastException here.
    return new ActivitySignCompleteBinding((LinearLayout) rootView);
  }
}
