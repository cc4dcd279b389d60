/*
 * Binds the blank RecyclerView item layout, which has no child views to expose. Its root may be
 * any View type, so bind needs no cast. inflate creates the view from the layout resource and
 * passes it to bind, which only checks it for null.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.R;

public final class FotorRecyclerViewBlankItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FotorRecyclerViewBlankItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorRecyclerViewBlankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorRecyclerViewBlankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. The view is attached below when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fotor_recycler_view_blank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorRecyclerViewBlankItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FotorRecyclerViewBlankItemBinding(rootView);
  }
}
