/*
 * Binds one selector item from audit_info_selector_default_item: a RadioButton and a FotorTextView
 * under a RelativeLayout root. Because inflate takes a parent and an attach flag, the same code
 * can build a row inside a container or a standalone view. Either way, bind resolves both children
 * by ID before the private constructor stores them.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class AuditInfoSelectorDefaultItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton areaRadioView;

  @NonNull
  public final FotorTextView areaTvView;

  private AuditInfoSelectorDefaultItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton areaRadioView, @NonNull FotorTextView areaTvView) {
    this.rootView = rootView;
    this.areaRadioView = areaRadioView;
    this.areaTvView = areaTvView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditInfoSelectorDefaultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditInfoSelectorDefaultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // parent while still returning the root itself for bind.
    View root = inflater.inflate(R.layout.audit_info_selector_default_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditInfoSelectorDefaultItemBinding bind(@NonNull View rootView) {
    int id;
    // The radio button is looked up first, then the text view; if both are missing, the error
    // names the radio button's ID.
    missingId: {
      id = R.id.area_radio_view;
      RadioButton areaRadioView = ViewBindings.findChildViewById(rootView, id);
      if (areaRadioView == null) {
        break missingId;
      }

      id = R.id.area_tv_view;
      FotorTextView areaTvView = ViewBindings.findChildViewById(rootView, id);
      if (areaTvView == null) {
        break missingId;
      }

      // getRoot returns RelativeLayout, so the root must be one; otherwise this cast throws
      // ClassCastException.
      return new AuditInfoSelectorDefaultItemBinding((RelativeLayout) rootView, areaRadioView,
          areaTvView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
