/*
 * Binds the common floor layout, whose ConstraintLayout root holds a title row, a description, a
 * cover image, a horizontal list holder, a see-all control and avatar views. Both inflate
 * overloads inflate it unattached, attach it on request, and call bind. bind looks up nine
 * children in order and stops at the first one missing, reporting its resource name in a
 * NullPointerException. layoutMainAvatar is not looked up at all. It is the root itself, so the
 * binding exposes the same object through getRoot and this field.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FloorCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView avatarAll;

  @NonNull
  public final ImageView avatarAllNew;

  @NonNull
  public final TextView desc;

  @NonNull
  public final RoundedImageView floorCover;

  @NonNull
  public final LinearLayout itemViewFloor;

  /**
   * The same ConstraintLayout instance as rootView, so layout or visibility changes made through
   * this field apply to the whole item.
   */
  @NonNull
  public final ConstraintLayout layoutMainAvatar;

  @NonNull
  public final LinearLayout llTitleLayout;

  @NonNull
  public final RecyclerView recyclerHolder;

  @NonNull
  public final FrameLayout seeAll;

  @NonNull
  public final TextView title;

  private FloorCommonLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView avatarAll,
      @NonNull ImageView avatarAllNew, @NonNull TextView desc,
      @NonNull RoundedImageView floorCover, @NonNull LinearLayout itemViewFloor,
      @NonNull ConstraintLayout layoutMainAvatar, @NonNull LinearLayout llTitleLayout,
      @NonNull RecyclerView recyclerHolder, @NonNull FrameLayout seeAll, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatarAll = avatarAll;
    this.avatarAllNew = avatarAllNew;
    this.desc = desc;
    this.floorCover = floorCover;
    this.itemViewFloor = itemViewFloor;
    this.layoutMainAvatar = layoutMainAvatar;
    this.llTitleLayout = llTitleLayout;
    this.recyclerHolder = recyclerHolder;
    this.seeAll = seeAll;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The view is added to it by hand below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.floor_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order from avatar_all to title. The first null leaves the labeled
   * block with id naming that view.
   */
  @NonNull
  public static FloorCommonLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_all;
      TextView avatarAll = ViewBindings.findChildViewById(rootView, id);
      if (avatarAll == null) {
        break missingId;
      }

      id = R.id.avatar_all_new;
      ImageView avatarAllNew = ViewBindings.findChildViewById(rootView, id);
      if (avatarAllNew == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // The ids mix underscore and camelCase names, and each must match the layout exactly, or
      // that lookup returns null and bind throws.
      id = R.id.floorCover;
      RoundedImageView floorCover = ViewBindings.findChildViewById(rootView, id);
      if (floorCover == null) {
        break missingId;
      }

      id = R.id.itemViewFloor;
      LinearLayout itemViewFloor = ViewBindings.findChildViewById(rootView, id);
      if (itemViewFloor == null) {
        break missingId;
      }

      // The root view itself is the main avatar layout
      ConstraintLayout layoutMainAvatar = (ConstraintLayout) rootView;

      id = R.id.llTitleLayout;
      LinearLayout llTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTitleLayout == null) {
        break missingId;
      }

      id = R.id.recycler_holder;
      RecyclerView recyclerHolder = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHolder == null) {
        break missingId;
      }

      id = R.id.seeAll;
      FrameLayout seeAll = ViewBindings.findChildViewById(rootView, id);
      if (seeAll == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as layoutMainAvatar. Because that
      // value came from the same cast, a root of another type already failed with a
      // ClassCastException before this line.
      return new FloorCommonLayoutBinding((ConstraintLayout) rootView, avatarAll, avatarAllNew,
          desc, floorCover, itemViewFloor, layoutMainAvatar, llTitleLayout, recyclerHolder, seeAll,
          title);
    }
    // For example, with every view present except seeAll, id equals R.id.seeAll, so the error
    // names that resource and title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
