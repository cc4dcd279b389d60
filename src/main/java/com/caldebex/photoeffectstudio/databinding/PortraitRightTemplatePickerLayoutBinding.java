/*
 * Binds the portrait_right_template_picker_layout layout to a typed holder. inflate builds the
 * view tree and hands its root to bind, which looks up the FrameLayout children fl_adult and
 * fl_child and stores them in final fields alongside the LinearLayout root. Both entry points end
 * in bind, so a holder is built only when both children were found.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class PortraitRightTemplatePickerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAdult;

  @NonNull
  public final FrameLayout flChild;

  private PortraitRightTemplatePickerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flAdult, @NonNull FrameLayout flChild) {
    this.rootView = rootView;
    this.flAdult = flAdult;
    this.flChild = flChild;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortraitRightTemplatePickerLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortraitRightTemplatePickerLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by addView below, so the call returns the root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.portrait_right_template_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortraitRightTemplatePickerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that child's id, so the exception names
    // the first missing view in lookup order. For example, if fl_adult is found but fl_child is
    // not, the message ends in id/fl_child.
    missingId: {
      id = R.id.fl_adult;
      FrameLayout flAdult = ViewBindings.findChildViewById(rootView, id);
      if (flAdult == null) {
        break missingId;
      }

      id = R.id.fl_child;
      FrameLayout flChild = ViewBindings.findChildViewById(rootView, id);
      if (flChild == null) {
        break missingId;
      }

      return new PortraitRightTemplatePickerLayoutBinding((LinearLayout) rootView, flAdult,
          flChild);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
