/*
 * Binds a placeholder variant of the face-dance style item to a thumbnail, a name label and a
 * selection view, plus its root exposed again as itemRoot. Both inflate overloads end in bind,
 * which casts the root first and then resolves the three children in order. The first absent child
 * ends the search with a NullPointerException naming its id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemFaceDanceStyleSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up. It is the root cast to ConstraintLayout, so itemRoot == rootView.
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final RoundedImageView ivStyleThumb;

  @NonNull
  public final TextView tvStyleName;

  @NonNull
  public final View viewSelected;

  private ItemFaceDanceStyleSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemRoot, @NonNull RoundedImageView ivStyleThumb,
      @NonNull TextView tvStyleName, @NonNull View viewSelected) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.ivStyleThumb = ivStyleThumb;
    this.tvStyleName = tvStyleName;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaceDanceStyleSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaceDanceStyleSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_face_dance_style_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaceDanceStyleSkeletonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first statement in the block and outside any lookup. A root of another class fails
      // with ClassCastException before any child is checked.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      // Uses the same id names as the full style item, so code written against ivStyleThumb,
      // tvStyleName and viewSelected can target either layout.
      id = R.id.iv_style_thumb;
      RoundedImageView ivStyleThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivStyleThumb == null) {
        break missingId;
      }

      id = R.id.tv_style_name;
      TextView tvStyleName = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleName == null) {
        break missingId;
      }

      id = R.id.view_selected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new ItemFaceDanceStyleSkeletonBinding((ConstraintLayout) rootView, itemRoot,
          ivStyleThumb, tvStyleName, viewSelected);
    }
    // Only the first absent id is named. If both tv_style_name and view_selected are absent, the
    // message reports tv_style_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
