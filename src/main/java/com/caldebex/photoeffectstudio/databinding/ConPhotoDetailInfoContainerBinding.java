/*
 * Binds the photo info container layout: a LinearLayout root whose six descendants become public
 * final fields. They are a FlexboxLayout, three FotorTextViews, a nested LinearLayout and a
 * FotorNoFrameTagView. inflate creates the tree and delegates to bind, and bind can also be called
 * on a view that is already inflated. The private constructor is reached only after all six
 * lookups succeed, so every field of an instance is non-null.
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

import com.caldebex.fotorsdk.widget.FotorNoFrameTagView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ConPhotoDetailInfoContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout contestNameContainer;

  @NonNull
  public final FotorTextView photoDes;

  /**
   * photoLocationInfo and tvImageLocation are each searched from the root. The code does not check
   * whether one sits inside the other.
   */
  @NonNull
  public final LinearLayout photoLocationInfo;

  @NonNull
  public final FotorTextView photoTitle;

  @NonNull
  public final FotorNoFrameTagView tagView;

  @NonNull
  public final FotorTextView tvImageLocation;

  private ConPhotoDetailInfoContainerBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout contestNameContainer, @NonNull FotorTextView photoDes,
      @NonNull LinearLayout photoLocationInfo, @NonNull FotorTextView photoTitle,
      @NonNull FotorNoFrameTagView tagView, @NonNull FotorTextView tvImageLocation) {
    this.rootView = rootView;
    this.contestNameContainer = contestNameContainer;
    this.photoDes = photoDes;
    this.photoLocationInfo = photoLocationInfo;
    this.photoTitle = photoTitle;
    this.tagView = tagView;
    this.tvImageLocation = tvImageLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConPhotoDetailInfoContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConPhotoDetailInfoContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent instead of the new root, and bind
    // would then cast the wrong view. Attaching separately keeps bind working on the layout's own
    // root.
    View root = inflater.inflate(R.layout.con_photo_detail_info_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConPhotoDetailInfoContainerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null records its ID and breaks out, so later views
    // are not searched. For example, if photo_des and tag_view are both absent, only photo_des is
    // reported.
    missingId: {
      FlexboxLayout contestNameContainer = ViewBindings.findChildViewById(rootView, R.id.contest_name_container);
      if (contestNameContainer == null) {
        id = R.id.contest_name_container;
        break missingId;
      }
      FotorTextView photoDes = ViewBindings.findChildViewById(rootView, R.id.photo_des);
      if (photoDes == null) {
        id = R.id.photo_des;
        break missingId;
      }
      LinearLayout photoLocationInfo = ViewBindings.findChildViewById(rootView, R.id.photo_location_info);
      if (photoLocationInfo == null) {
        id = R.id.photo_location_info;
        break missingId;
      }
      FotorTextView photoTitle = ViewBindings.findChildViewById(rootView, R.id.photo_title);
      if (photoTitle == null) {
        id = R.id.photo_title;
        break missingId;
      }
      FotorNoFrameTagView tagView = ViewBindings.findChildViewById(rootView, R.id.tag_view);
      if (tagView == null) {
        id = R.id.tag_view;
        break missingId;
      }
      FotorTextView tvImageLocation = ViewBindings.findChildViewById(rootView, R.id.tv_image_location);
      if (tvImageLocation == null) {
        id = R.id.tv_image_location;
        break missingId;
      }
      return new ConPhotoDetailInfoContainerBinding((LinearLayout) rootView, contestNameContainer,
          photoDes, photoLocationInfo, photoTitle, tagView, tvImageLocation);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
