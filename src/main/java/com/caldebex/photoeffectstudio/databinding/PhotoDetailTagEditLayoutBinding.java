/*
 * Inflates the photo_detail_tag_edit_layout layout and binds two children by id, a FlexboxLayout
 * and a LinearLayout, under a LinearLayout root. Both inflate overloads pass the inflated root to
 * bind, which checks cvTags and then tagContainers and throws naming the first one that is absent.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;
import com.google.android.flexbox.FlexboxLayout;

public final class PhotoDetailTagEditLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout cvTags;

  @NonNull
  public final LinearLayout tagContainers;

  private PhotoDetailTagEditLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout cvTags, @NonNull LinearLayout tagContainers) {
    this.rootView = rootView;
    this.cvTags = cvTags;
    this.tagContainers = tagContainers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoDetailTagEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoDetailTagEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root itself; parent only supplies layout parameters unless it is
    // added below.
    View root = inflater.inflate(R.layout.photo_detail_tag_edit_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoDetailTagEditLayoutBinding bind(@NonNull View rootView) {
    // Holds the id under lookup so the exception names the failing view.
    int id;
    missingId: {
      id = R.id.cvTags;
      FlexboxLayout cvTags = ViewBindings.findChildViewById(rootView, id);
      if (cvTags == null) {
        break missingId;
      }

      id = R.id.tagContainers;
      LinearLayout tagContainers = ViewBindings.findChildViewById(rootView, id);
      if (tagContainers == null) {
        break missingId;
      }

      // Both children and the root are LinearLayout-based here; the cast requires the root itself
      // to be a LinearLayout.
      return new PhotoDetailTagEditLayoutBinding((LinearLayout) rootView, cvTags, tagContainers);
    }
    // For example, if cvTags is found but tagContainers is not, id is R.id.tagContainers and that
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
