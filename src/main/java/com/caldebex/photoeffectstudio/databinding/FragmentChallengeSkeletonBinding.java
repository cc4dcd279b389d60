/*
 * Binds the challenge skeleton layout, a ConstraintLayout root with three placeholder child views.
 * stateView is not looked up but is the root itself cast to ConstraintLayout, so getRoot() and
 * stateView return the same object.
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

import com.caldebex.photoeffectstudio.R;

public final class FragmentChallengeSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout stateView;

  @NonNull
  public final View workSkeleton1;

  @NonNull
  public final View workSkeleton2;

  @NonNull
  public final View workSkeleton3;

  private FragmentChallengeSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout stateView, @NonNull View workSkeleton1,
      @NonNull View workSkeleton2, @NonNull View workSkeleton3) {
    this.rootView = rootView;
    this.stateView = stateView;
    this.workSkeleton1 = workSkeleton1;
    this.workSkeleton2 = workSkeleton2;
    this.workSkeleton3 = workSkeleton3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengeSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengeSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_challenge_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChallengeSkeletonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than searched for because ViewBindings.findChildViewById only
      // looks below the given view, never at the view itself.
      ConstraintLayout stateView = (ConstraintLayout) rootView;

      id = R.id.workSkeleton1;
      // The three placeholders are typed as plain View, so only generic View operations, such as
      // changing visibility, are available on them without a further cast.
      View workSkeleton1 = ViewBindings.findChildViewById(rootView, id);
      if (workSkeleton1 == null) {
        break missingId;
      }

      id = R.id.workSkeleton2;
      View workSkeleton2 = ViewBindings.findChildViewById(rootView, id);
      if (workSkeleton2 == null) {
        break missingId;
      }

      id = R.id.workSkeleton3;
      View workSkeleton3 = ViewBindings.findChildViewById(rootView, id);
      if (workSkeleton3 == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts succeed or fail together, so a root that
      // is not a ConstraintLayout already threw at the earlier cast before any lookup ran.
      return new FragmentChallengeSkeletonBinding((ConstraintLayout) rootView, stateView,
          workSkeleton1, workSkeleton2, workSkeleton3);
    }
    // Reached only through a break, with id holding whichever workSkeleton id was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
