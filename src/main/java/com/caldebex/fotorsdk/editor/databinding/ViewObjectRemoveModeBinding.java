/*
 * Binds the object-remove mode layout by inflating it straight into a caller-supplied parent, then
 * using that parent as the binding root. There is no unattached inflate, and getRoot returns a
 * plain View, so whatever ViewGroup the caller passes becomes the root. bind finds six children
 * (two plain Views, two ImageViews and two TextViews), checking them in order until one is
 * missing.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class ViewObjectRemoveModeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View ivMode1Dot;

  @NonNull
  public final View ivMode2Dot;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final TextView tvMode1;

  @NonNull
  public final TextView tvMode2;

  @NonNull
  public final ImageView viewSelected;

  private ViewObjectRemoveModeBinding(@NonNull View rootView, @NonNull View ivMode1Dot,
      @NonNull View ivMode2Dot, @NonNull ImageView ivNew, @NonNull TextView tvMode1,
      @NonNull TextView tvMode2, @NonNull ImageView viewSelected) {
    this.rootView = rootView;
    this.ivMode1Dot = ivMode1Dot;
    this.ivMode2Dot = ivMode2Dot;
    this.ivNew = ivNew;
    this.tvMode1 = tvMode1;
    this.tvMode2 = tvMode2;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewObjectRemoveModeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is added into it; a null parent fails here with a
    // message naming the argument instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent, and
    // bind then runs on parent, so the lookups search every child of parent.
    inflater.inflate(R.layout.view_object_remove_mode, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewObjectRemoveModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ivMode1Dot and ivMode2Dot are looked up as plain View, so a view of any type with those
      // ids passes the check.
      id = R.id.ivMode1Dot;
      View ivMode1Dot = ViewBindings.findChildViewById(rootView, id);
      if (ivMode1Dot == null) {
        break missingId;
      }

      id = R.id.ivMode2Dot;
      View ivMode2Dot = ViewBindings.findChildViewById(rootView, id);
      if (ivMode2Dot == null) {
        break missingId;
      }

      id = R.id.ivNew;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.tvMode1;
      TextView tvMode1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMode1 == null) {
        break missingId;
      }

      id = R.id.tvMode2;
      TextView tvMode2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMode2 == null) {
        break missingId;
      }

      id = R.id.viewSelected;
      ImageView viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      // rootView is passed uncast, so bind accepts any View as the root.
      return new ViewObjectRemoveModeBinding(rootView, ivMode1Dot, ivMode2Dot, ivNew, tvMode1,
          tvMode2, viewSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
