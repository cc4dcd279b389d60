/*
 * Gives typed access to the fragment_templates_ai_face layout: a ConstraintLayout root holding a
 * RecyclerViewAtViewPager, a constraint Group, and plain, image and text views, all found by id.
 * inflate creates the tree and passes its root to bind. bind resolves the six descendants in order
 * and throws a NullPointerException with the resource name of the first missing one. All fields
 * are final, so a binding always reflects the single tree it was built from.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.RecyclerViewAtViewPager;
import com.caldebex.photoeffectstudio.R;

public final class FragmentTemplatesAiFaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgTips;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final RecyclerViewAtViewPager recyclerView;

  /**
   * A ConstraintLayout Group is a helper that sets visibility on the views it references, not a
   * container. bind still requires it to be present under the root.
   */
  @NonNull
  public final Group tipGroup;

  @NonNull
  public final AppCompatTextView tvTips;

  private FragmentTemplatesAiFaceBinding(@NonNull ConstraintLayout rootView, @NonNull View bgTips,
      @NonNull ImageView ivDelete, @NonNull ImageView ivTips,
      @NonNull RecyclerViewAtViewPager recyclerView, @NonNull Group tipGroup,
      @NonNull AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.bgTips = bgTips;
    this.ivDelete = ivDelete;
    this.ivTips = ivTips;
    this.recyclerView = recyclerView;
    this.tipGroup = tipGroup;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplatesAiFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplatesAiFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root. When attachToParent is true,
    // the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_templates_ai_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplatesAiFaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup so the error path after the block can report the
      // exact view that was not found.
      id = R.id.bgTips;
      View bgTips = ViewBindings.findChildViewById(rootView, id);
      if (bgTips == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivTips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerViewAtViewPager recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tipGroup;
      Group tipGroup = ViewBindings.findChildViewById(rootView, id);
      if (tipGroup == null) {
        break missingId;
      }

      id = R.id.tvTips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast without a check. A root that is not a ConstraintLayout makes bind throw
      // ClassCastException, even after all descendants were found.
      return new FragmentTemplatesAiFaceBinding((ConstraintLayout) rootView, bgTips, ivDelete,
          ivTips, recyclerView, tipGroup, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
