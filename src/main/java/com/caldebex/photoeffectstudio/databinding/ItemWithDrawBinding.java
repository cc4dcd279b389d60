/*
 * Binds the item_with_draw layout, a ConstraintLayout root with an arrow, a divider, four text
 * views and a rounded type icon, to typed fields. Callers either inflate, which creates the view
 * tree and hands it to bind, or call bind on a view they already hold. bind checks the seven ids
 * in a fixed order and throws a NullPointerException carrying the resource name of the first one
 * it cannot find. As a result, a binding that is returned never holds a null field.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemWithDrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * Declared as a plain View, so a view of any class under the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * The lookup result is assigned to this RoundedImageView type, so a view of another class under
   * typeIcon fails with a ClassCastException rather than a null.
   */
  @NonNull
  public final RoundedImageView typeIcon;

  private ItemWithDrawBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull View divider, @NonNull TextView tvDate, @NonNull TextView tvPoints,
      @NonNull TextView tvTitle, @NonNull TextView tvType, @NonNull RoundedImageView typeIcon) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.divider = divider;
    this.tvDate = tvDate;
    this.tvPoints = tvPoints;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.typeIcon = typeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here, and adding to it happens below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_with_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithDrawBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.typeIcon;
      RoundedImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      return new ItemWithDrawBinding((ConstraintLayout) rootView, arrow, divider, tvDate, tvPoints,
          tvTitle, tvType, typeIcon);
    }
    // For example, if arrow and divider are found but tvDate is not, id still holds R.id.tvDate
    // when the block is left, so the message names tvDate and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
