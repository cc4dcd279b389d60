/*
 * Binds the edit_floor_header layout: an ImageView, a TextView and a plain View under a
 * ConstraintLayout root. bind looks up the three by id in that order and throws on the first
 * missing one. It runs either after inflation or on a tree the caller already has, and in both
 * cases the root must be a ConstraintLayout.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class EditFloorHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView startEdit;

  @NonNull
  public final TextView tvEdit;

  /**
   * Typed as View, so any view class with the viewHolder id is accepted.
   */
  @NonNull
  public final View viewHolder;

  private EditFloorHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView startEdit,
      @NonNull TextView tvEdit, @NonNull View viewHolder) {
    this.rootView = rootView;
    this.startEdit = startEdit;
    this.tvEdit = tvEdit;
    this.viewHolder = viewHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFloorHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFloorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; attachToParent is applied by the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.edit_floor_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFloorHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still naming it; a missing tvEdit reports id/tvEdit even
    // when viewHolder is also missing, since that lookup never runs.
    missingId: {
      id = R.id.startEdit;
      ImageView startEdit = ViewBindings.findChildViewById(rootView, id);
      if (startEdit == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.viewHolder;
      View viewHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewHolder == null) {
        break missingId;
      }

      return new EditFloorHeaderBinding((ConstraintLayout) rootView, startEdit, tvEdit, viewHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
