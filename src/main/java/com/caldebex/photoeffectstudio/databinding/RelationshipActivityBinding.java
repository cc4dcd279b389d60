/*
 * Binds a layout whose root FrameLayout is itself the fragment container. bind does no lookups: it
 * null-checks the view and casts it once for the root and once for relationshipFragmentContainer,
 * so both fields hold the same object.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.photoeffectstudio.R;

public final class RelationshipActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as getRoot(), taken from the root in bind.
   */
  @NonNull
  public final FrameLayout relationshipFragmentContainer;

  private RelationshipActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout relationshipFragmentContainer) {
    this.rootView = rootView;
    this.relationshipFragmentContainer = relationshipFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelationshipActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelationshipActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the FrameLayout root comes back, not parent.
    View root = inflater.inflate(R.layout.relationship_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelationshipActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is done because the container is the root; a root of another type throws
    // ClassCastException here.
    FrameLayout relationshipFragmentContainer = (FrameLayout) rootView;
    return new RelationshipActivityBinding((FrameLayout) rootView, relationshipFragmentContainer);
  }
}
