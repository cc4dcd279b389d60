/*
 * Binds an inflated edit-list item to six required descendants: a RippleButton, an icon inside a
 * FrameLayout, two image markers and a title. Inflation always goes through bind. bind checks each
 * id in turn and either returns a fully populated holder or throws a NullPointerException naming
 * the first absent id. The holder keeps no state beyond these final references.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.RippleButton;
import com.caldebex.photoeffectstudio.R;

public final class ItemEditClosedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the id edit_anim_view. The field name is the camel-case form of that id.
   */
  @NonNull
  public final RippleButton editAnimView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout iconLayout;

  @NonNull
  public final ImageView itemNew;

  @NonNull
  public final ImageView itemNewDot;

  @NonNull
  public final TextView title;

  /**
   * Parameter order mirrors the constructor call in bind. itemNew and itemNewDot are both
   * ImageViews, so swapping them would compile unnoticed.
   */
  private ItemEditClosedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RippleButton editAnimView, @NonNull ImageView icon,
      @NonNull FrameLayout iconLayout, @NonNull ImageView itemNew,
      @NonNull ImageView itemNewDot, @NonNull TextView title) {
    this.rootView = rootView;
    this.editAnimView = editAnimView;
    this.icon = icon;
    this.iconLayout = iconLayout;
    this.itemNew = itemNew;
    this.itemNewDot = itemNewDot;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditClosedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditClosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. Attachment waits until after
    // inflation and depends on attachToParent.
    View root = inflater.inflate(R.layout.item_edit_closed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditClosedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_anim_view;
      // Returns null when no descendant carries this id, and that null triggers the break below.
      RippleButton editAnimView = ViewBindings.findChildViewById(rootView, id);
      if (editAnimView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Only lookup typed as FrameLayout. A different view class under this id raises
      // ClassCastException instead of the missing-view error.
      id = R.id.icon_layout;
      FrameLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.item_new;
      ImageView itemNew = ViewBindings.findChildViewById(rootView, id);
      if (itemNew == null) {
        break missingId;
      }

      id = R.id.item_new_dot;
      ImageView itemNewDot = ViewBindings.findChildViewById(rootView, id);
      if (itemNewDot == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root itself is not searched for. It is just cast, so the layout must have a
      // ConstraintLayout at its top.
      return new ItemEditClosedBinding((ConstraintLayout) rootView, editAnimView, icon, iconLayout,
          itemNew, itemNewDot, title);
    }
    // Turns the numeric id into its readable resource name, for example package:id/item_new_dot
    // when that marker is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
