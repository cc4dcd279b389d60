/*
 * Binds layout_rn_activity, a FrameLayout root with one required FrameLayout child, framlayouyt.
 * inflate delegates to bind, which returns the pair or throws NullPointerException with the
 * missing id's resource name.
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

public final class LayoutRnActivityBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * A descendant of the root found by its own id, so it is a different object from getRoot().
   */
  public final FrameLayout framlayouyt;

  private LayoutRnActivityBinding(FrameLayout rootView, FrameLayout framlayouyt) {
    this.rootView = rootView;
    this.framlayouyt = framlayouyt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRnActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRnActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_rn_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRnActivityBinding bind(@NonNull View rootView) {
    // With only one view to check, bind tests it directly and needs no labelled block.
    int id = R.id.framlayouyt;
    FrameLayout framlayouyt = ViewBindings.findChildViewById(rootView, id);
    if (framlayouyt == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the child is found; a non-FrameLayout root throws
    // ClassCastException.
    return new LayoutRnActivityBinding((FrameLayout) rootView, framlayouyt);
  }
}
