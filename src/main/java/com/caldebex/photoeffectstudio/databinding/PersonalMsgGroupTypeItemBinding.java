/*
 * Inflates the personal_msg_group_type_item layout and binds three child views, an ImageView, a
 * FotorTextView and a plain View, under a FrameLayout root. Both inflate overloads route the
 * inflated root into bind, which checks the ids in order and either constructs the binding or
 * throws a NullPointerException naming the first missing one.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class PersonalMsgGroupTypeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView groupItemIcon;

  @NonNull
  public final FotorTextView groupItemTitle;

  @NonNull
  public final View personalMsgNewIndicator;

  /**
   * Private, so instances come only from bind with all three views present.
   */
  private PersonalMsgGroupTypeItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView groupItemIcon, @NonNull FotorTextView groupItemTitle,
      @NonNull View personalMsgNewIndicator) {
    this.rootView = rootView;
    this.groupItemIcon = groupItemIcon;
    this.groupItemTitle = groupItemTitle;
    this.personalMsgNewIndicator = personalMsgNewIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalMsgGroupTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalMsgGroupTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself; parent, if given, only contributes layout
    // parameters.
    View root = inflater.inflate(R.layout.personal_msg_group_type_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalMsgGroupTypeItemBinding bind(@NonNull View rootView) {
    // Holds the id being checked so the message after the block names the failing view.
    int id;
    missingId: {
      id = R.id.group_item_icon;
      ImageView groupItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupItemIcon == null) {
        break missingId;
      }

      id = R.id.group_item_title;
      FotorTextView groupItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupItemTitle == null) {
        break missingId;
      }

      id = R.id.personal_msg_new_indicator;
      View personalMsgNewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (personalMsgNewIndicator == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout.
      return new PersonalMsgGroupTypeItemBinding((FrameLayout) rootView, groupItemIcon,
          groupItemTitle, personalMsgNewIndicator);
    }
    // For example, when personal_msg_new_indicator is absent, id is still
    // R.id.personal_msg_new_indicator and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
