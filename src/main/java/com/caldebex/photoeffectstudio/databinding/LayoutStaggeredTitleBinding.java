/*
 * Binds layout_staggered_title, a FrameLayout root with one required FotorTextView child, titleTv.
 * inflate inflates without attaching first and delegates to bind, which finds the child or throws
 * NullPointerException with its resource name.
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

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class LayoutStaggeredTitleBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * The only child view; it is found below the root, so it is never the same object as getRoot().
   */
  public final FotorTextView titleTv;

  private LayoutStaggeredTitleBinding(FrameLayout rootView, FotorTextView titleTv) {
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStaggeredTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStaggeredTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_staggered_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStaggeredTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The labelled block is used even for one view; a break leaves id equal to R.id.titleTv for
    // the message.
    missingId: {
      id = R.id.titleTv;
      FotorTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after the child was
      // found.
      return new LayoutStaggeredTitleBinding((FrameLayout) rootView, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
