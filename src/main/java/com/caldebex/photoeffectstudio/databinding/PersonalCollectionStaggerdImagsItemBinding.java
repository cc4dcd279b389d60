/*
 * Holds the views of one item in the personal_collection_staggerd_imags_item layout: a
 * LinearLayout root, an ImageView for deleting the item and a DynamicHeightImageView for the
 * photo. Instances come only from bind, reached directly or through inflate, and bind refuses to
 * build one unless both children are found.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.etsy.staggeredgrid.util.DynamicHeightImageView;
import com.caldebex.photoeffectstudio.R;

public final class PersonalCollectionStaggerdImagsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView collectionItemDeleteView;

  @NonNull
  public final DynamicHeightImageView personalHomerpagePhoto;

  private PersonalCollectionStaggerdImagsItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView collectionItemDeleteView,
      @NonNull DynamicHeightImageView personalHomerpagePhoto) {
    this.rootView = rootView;
    this.collectionItemDeleteView = collectionItemDeleteView;
    this.personalHomerpagePhoto = personalHomerpagePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalCollectionStaggerdImagsItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalCollectionStaggerdImagsItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; addView below is the only way the root joins parent, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.personal_collection_staggerd_imags_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalCollectionStaggerdImagsItemBinding bind(@NonNull View rootView) {
    int id;
    // The delete view is checked before the photo. A layout missing both therefore reports
    // collection_item_delete_view, since id is left at that value when the block is exited.
    missingId: {
      id = R.id.collection_item_delete_view;
      ImageView collectionItemDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (collectionItemDeleteView == null) {
        break missingId;
      }

      id = R.id.personal_homerpage_photo;
      DynamicHeightImageView personalHomerpagePhoto = ViewBindings.findChildViewById(rootView, id);
      if (personalHomerpagePhoto == null) {
        break missingId;
      }

      // Passing a root that is not a LinearLayout makes this cast throw even when both children
      // were found.
      return new PersonalCollectionStaggerdImagsItemBinding((LinearLayout) rootView,
          collectionItemDeleteView, personalHomerpagePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
