/*
 * Binds item_photo_detail_contest_description, a layout whose root is a single FotorTextView.
 * Because the root is the only view, bind does no id lookups: it checks for null, casts the root,
 * and stores it in both fields.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ItemPhotoDetailContestDescriptionBinding implements ViewBinding {
  @NonNull
  private final FotorTextView rootView;

  /**
   * The same object as the root returned by getRoot, so changing its text or visibility changes
   * the whole item.
   */
  @NonNull
  public final FotorTextView tvContestName;

  private ItemPhotoDetailContestDescriptionBinding(@NonNull FotorTextView rootView,
      @NonNull FotorTextView tvContestName) {
    this.rootView = rootView;
    this.tvContestName = tvContestName;
  }

  @Override
  @NonNull
  public FotorTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoDetailContestDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoDetailContestDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, then added to the parent only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_photo_detail_contest_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoDetailContestDescriptionBinding bind(@NonNull View rootView) {
    // Without a lookup there is nothing else to dereference the root, and casting null would
    // succeed, so this check is what stops a binding with null fields from being built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FotorTextView, which happens when bind is
    // given a view from a different layout.
    FotorTextView tvContestName = (FotorTextView) rootView;
    return new ItemPhotoDetailContestDescriptionBinding((FotorTextView) rootView, tvContestName);
  }
}
