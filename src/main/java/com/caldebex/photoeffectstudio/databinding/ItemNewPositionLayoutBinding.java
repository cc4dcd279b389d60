/*
 * Binds the item_new_position_layout row, whose RelativeLayout root holds a divider view and a
 * FotorTextView. inflate builds the row and passes it to bind, which looks up the two children by
 * id, reuses the root for a third field, and throws naming the first child it cannot find.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ItemNewPositionLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View fotorFakeElevationDivider;

  /**
   * Not a child view: it is the root itself cast to RelativeLayout, so it and getRoot return the
   * same object.
   */
  @NonNull
  public final RelativeLayout llImageInfo;

  @NonNull
  public final FotorTextView newPositionTv;

  private ItemNewPositionLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View fotorFakeElevationDivider, @NonNull RelativeLayout llImageInfo,
      @NonNull FotorTextView newPositionTv) {
    this.rootView = rootView;
    this.fotorFakeElevationDivider = fotorFakeElevationDivider;
    this.llImageInfo = llImageInfo;
    this.newPositionTv = newPositionTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewPositionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewPositionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the row root; the parent, if given,
    // only supplies LayoutParams, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_new_position_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewPositionLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.fotor_fake_elevation_divider;
      View fotorFakeElevationDivider = ViewBindings.findChildViewById(rootView, id);
      if (fotorFakeElevationDivider == null) {
        break missingId;
      }

      // No id check applies here because the value is the root itself; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout llImageInfo = (RelativeLayout) rootView;

      id = R.id.new_position_tv;
      FotorTextView newPositionTv = ViewBindings.findChildViewById(rootView, id);
      if (newPositionTv == null) {
        break missingId;
      }

      return new ItemNewPositionLayoutBinding((RelativeLayout) rootView, fotorFakeElevationDivider,
          llImageInfo, newPositionTv);
    }
    // Reached only through a break, with id set to the lookup that failed: the divider if both are
    // missing, otherwise new_position_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
