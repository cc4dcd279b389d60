/*
 * Binds the fragment_ai_works_skeleton layout, a ConstraintLayout root holding a banner
 * placeholder, a tab placeholder and three work placeholders, each held as a plain View. bind
 * requires those five children. The stateView field is the root itself, so it and getRoot return
 * the same object. A missing child makes bind throw a NullPointerException carrying that ID's
 * resource name.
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

public final class FragmentAiWorksSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bannerSkeleton;

  /**
   * Holds the root, not a child; bind fills it from the cast of the root.
   */
  @NonNull
  public final ConstraintLayout stateView;

  @NonNull
  public final View tabSkeleton;

  @NonNull
  public final View workSkeleton1;

  @NonNull
  public final View workSkeleton2;

  @NonNull
  public final View workSkeleton3;

  private FragmentAiWorksSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bannerSkeleton, @NonNull ConstraintLayout stateView, @NonNull View tabSkeleton,
      @NonNull View workSkeleton1, @NonNull View workSkeleton2, @NonNull View workSkeleton3) {
    this.rootView = rootView;
    this.bannerSkeleton = bannerSkeleton;
    this.stateView = stateView;
    this.tabSkeleton = tabSkeleton;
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
  public static FragmentAiWorksSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiWorksSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ai_works_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the five children in order and stops at the first null one, leaving its ID in id for
   * the error message.
   */
  @NonNull
  public static FragmentAiWorksSkeletonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bannerSkeleton;
      View bannerSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (bannerSkeleton == null) {
        break missingId;
      }

      // No lookup here, since findChildViewById searches only the root's descendants. The cast
      // fixes the root type to ConstraintLayout before the remaining lookups run, so a wrong root
      // type fails with ClassCastException before any later missing view would be reported.
      ConstraintLayout stateView = (ConstraintLayout) rootView;

      id = R.id.tabSkeleton;
      View tabSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (tabSkeleton == null) {
        break missingId;
      }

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

      // Passes the root twice: once as the private root and once as stateView.
      return new FragmentAiWorksSkeletonBinding((ConstraintLayout) rootView, bannerSkeleton,
          stateView, tabSkeleton, workSkeleton1, workSkeleton2, workSkeleton3);
    }
    // Converts the failing ID to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
