/*
 * Binds the icon, name and new-indicator views that fotor_bottom_nav_btn_layout adds into an
 * existing parent. Unlike the sibling bindings, inflate always attaches the layout's contents to
 * the given parent and then binds the parent itself. As a result, getRoot returns the caller's
 * view rather than one created by the layout. bind can also be called on any view that already
 * holds these three children.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class FotorBottomNavBtnLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind was given, in the inflate path the
   * caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FotorImageButton fotorBottomNavBtnIcon;

  @NonNull
  public final FotorTextView fotorBottomNavBtnName;

  @NonNull
  public final View fotorBottomNavBtnNewIndicator;

  private FotorBottomNavBtnLayoutBinding(@NonNull View rootView,
      @NonNull FotorImageButton fotorBottomNavBtnIcon,
      @NonNull FotorTextView fotorBottomNavBtnName,
      @NonNull View fotorBottomNavBtnNewIndicator) {
    this.rootView = rootView;
    this.fotorBottomNavBtnIcon = fotorBottomNavBtnIcon;
    this.fotorBottomNavBtnName = fotorBottomNavBtnName;
    this.fotorBottomNavBtnNewIndicator = fotorBottomNavBtnNewIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No overload without a parent exists, because the parent becomes the root. A null parent throws
   * NullPointerException with the message parent before anything is inflated.
   */
  @NonNull
  public static FotorBottomNavBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this call attaches the inflated contents to it and returns the
    // parent; the result is ignored, and bind searches the parent for the three children.
    inflater.inflate(R.layout.fotor_bottom_nav_btn_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static FotorBottomNavBtnLayoutBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run as icon, name, new indicator; the first one not found ends binding, and its id
      // is what gets reported.
      id = R.id.fotor_bottom_nav_btn_icon;
      FotorImageButton fotorBottomNavBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (fotorBottomNavBtnIcon == null) {
        break missingId;
      }

      id = R.id.fotor_bottom_nav_btn_name;
      FotorTextView fotorBottomNavBtnName = ViewBindings.findChildViewById(rootView, id);
      if (fotorBottomNavBtnName == null) {
        break missingId;
      }

      id = R.id.fotor_bottom_nav_btn_new_indicator;
      View fotorBottomNavBtnNewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fotorBottomNavBtnNewIndicator == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View type is accepted as the root.
      return new FotorBottomNavBtnLayoutBinding(rootView, fotorBottomNavBtnIcon,
          fotorBottomNavBtnName, fotorBottomNavBtnNewIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
