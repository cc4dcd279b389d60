/*
 * Binds the personal_homepage_staggerd_imags_item layout, a RelativeLayout root holding one
 * required DynamicHeightImageView with id personal_homerpage_photo. inflate creates the view tree
 * and calls bind, which returns a holder only when the photo view is found.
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

import com.caldebex.fotorsdk.widget.etsy.staggeredgrid.util.DynamicHeightImageView;
import com.caldebex.photoeffectstudio.R;

public final class PersonalHomepageStaggerdImagsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DynamicHeightImageView personalHomerpagePhoto;

  private PersonalHomepageStaggerdImagsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull DynamicHeightImageView personalHomerpagePhoto) {
    this.rootView = rootView;
    this.personalHomerpagePhoto = personalHomerpagePhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalHomepageStaggerdImagsItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalHomepageStaggerdImagsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root receives layout params from parent if one is given, but is attached only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.personal_homepage_staggerd_imags_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalHomepageStaggerdImagsItemBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only id the error path can ever report is
    // personal_homerpage_photo.
    missingId: {
      id = R.id.personal_homerpage_photo;
      DynamicHeightImageView personalHomerpagePhoto = ViewBindings.findChildViewById(rootView, id);
      if (personalHomerpagePhoto == null) {
        break missingId;
      }

      // Casting to RelativeLayout ties bind to that root type; any other root throws here after
      // the photo was found.
      return new PersonalHomepageStaggerdImagsItemBinding((RelativeLayout) rootView,
          personalHomerpagePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
