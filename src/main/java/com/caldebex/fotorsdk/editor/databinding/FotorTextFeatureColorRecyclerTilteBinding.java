/*
 * Binds a layout whose only view is a FotorTextView root; there are no children to look up, so
 * bind just checks for null and casts.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class FotorTextFeatureColorRecyclerTilteBinding implements ViewBinding {
  @NonNull
  private final FotorTextView rootView;

  private FotorTextFeatureColorRecyclerTilteBinding(@NonNull FotorTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FotorTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorTextFeatureColorRecyclerTilteBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorTextFeatureColorRecyclerTilteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fotor_text_feature_color_recycler_tilte, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorTextFeatureColorRecyclerTilteBinding bind(@NonNull View rootView) {
    // The explicit check throws NullPointerException with the message "rootView" before the cast.
    // A non-null view that is not a FotorTextView throws ClassCastException at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FotorTextFeatureColorRecyclerTilteBinding((FotorTextView) rootView);
  }
}
