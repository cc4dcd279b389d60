/*
 * Binds the challenge_detail_skeleton layout, whose root is a ConstraintLayout, to five
 * placeholder views typed as plain View. The root itself also appears as stateView. Both inflate
 * overloads end in bind, which checks the five ids in order and throws on the first one it cannot
 * find.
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

public final class ChallengeDetailSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. bind assigns it from the root rather than searching for
   * it, so stateView and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout stateView;

  /**
   * The five placeholders are typed as View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View workSkeleton1;

  @NonNull
  public final View workSkeleton2;

  @NonNull
  public final View workSkeleton3;

  @NonNull
  public final View workSkeleton4;

  @NonNull
  public final View workSkeleton5;

  private ChallengeDetailSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout stateView, @NonNull View workSkeleton1, @NonNull View workSkeleton2,
      @NonNull View workSkeleton3, @NonNull View workSkeleton4, @NonNull View workSkeleton5) {
    this.rootView = rootView;
    this.stateView = stateView;
    this.workSkeleton1 = workSkeleton1;
    this.workSkeleton2 = workSkeleton2;
    this.workSkeleton3 = workSkeleton3;
    this.workSkeleton4 = workSkeleton4;
    this.workSkeleton5 = workSkeleton5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeDetailSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengeDetailSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent for layout params without attaching, so root is the
    // ConstraintLayout that bind casts; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.challenge_detail_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeDetailSkeletonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken straight from the root, because findChildViewById searches only below rootView. This
      // cast runs before any id check, so a root of another type throws ClassCastException before
      // any missing child could be reported.
      ConstraintLayout stateView = (ConstraintLayout) rootView;

      // Lookups run from workSkeleton1 to workSkeleton5 and stop at the first miss. If
      // workSkeleton3 is absent, id is R.id.workSkeleton3, and 4 and 5 are not searched.
      id = R.id.workSkeleton1;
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

      id = R.id.workSkeleton4;
      View workSkeleton4 = ViewBindings.findChildViewById(rootView, id);
      if (workSkeleton4 == null) {
        break missingId;
      }

      id = R.id.workSkeleton5;
      View workSkeleton5 = ViewBindings.findChildViewById(rootView, id);
      if (workSkeleton5 == null) {
        break missingId;
      }

      // Reached only after all five placeholders are found; the root and stateView are passed as
      // the same ConstraintLayout.
      return new ChallengeDetailSkeletonBinding((ConstraintLayout) rootView, stateView,
          workSkeleton1, workSkeleton2, workSkeleton3, workSkeleton4, workSkeleton5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
