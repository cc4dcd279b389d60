/*
 * Binds the contest_imagepreivew_fans_activity layout, a FrameLayout root with one FrameLayout
 * child used as a fragment container, to a single typed field. Unlike the holders with several
 * children, bind checks its one child directly without a labelled block and throws straight from
 * the null branch.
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

public final class ContestImagepreivewFansActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contestImagepreviewFansFragContainer;

  private ContestImagepreivewFansActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contestImagepreviewFansFragContainer) {
    this.rootView = rootView;
    this.contestImagepreviewFansFragContainer = contestImagepreviewFansFragContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestImagepreivewFansActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContestImagepreivewFansActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this layout's root; attaching is done by hand
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.contest_imagepreivew_fans_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestImagepreivewFansActivityBinding bind(@NonNull View rootView) {
    // The container id is written out twice, here and in the message lookup below, so both must
    // change together if it is renamed.
    FrameLayout contestImagepreviewFansFragContainer = ViewBindings.findChildViewById(rootView,
        R.id.contest_imagepreview_fans_frag_container);
    if (contestImagepreviewFansFragContainer == null) {
      String missingId = rootView.getResources().getResourceName(R.id.contest_imagepreview_fans_frag_container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout for this cast to succeed, otherwise a ClassCastException is
    // thrown.
    return new ContestImagepreivewFansActivityBinding((FrameLayout) rootView, contestImagepreviewFansFragContainer);
  }
}
