/*
 * Inflates the main top button bar, a LinearLayoutCompat row, and binds its five ImageButtons and
 * one ImageView in a single holder. Callers use either inflate overload, or bind on a view they
 * inflated themselves. Every path ends in bind, which looks up the six children in declaration
 * order and builds the holder only if all of them exist. The first id not found is converted to
 * its resource name and reported in a NullPointerException.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;

public final class MainTopButtonLayoutBinding implements ViewBinding {
  /**
   * The bar's root, returned by getRoot; the layout's root element must match this type for the
   * cast in bind.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageButton mainTopButtonCollage;

  @NonNull
  public final ImageButton mainTopButtonCrop;

  @NonNull
  public final ImageButton mainTopButtonDesign;

  @NonNull
  public final ImageButton mainTopButtonEdit;

  @NonNull
  public final ImageButton mainTopButtonEffect;

  /**
   * The only child held as a plain ImageView rather than an ImageButton; the lookup assigns to
   * this type, so the view with this id must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView mainTopButtonFilterNew;

  private MainTopButtonLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageButton mainTopButtonCollage, @NonNull ImageButton mainTopButtonCrop,
      @NonNull ImageButton mainTopButtonDesign, @NonNull ImageButton mainTopButtonEdit,
      @NonNull ImageButton mainTopButtonEffect, @NonNull ImageView mainTopButtonFilterNew) {
    this.rootView = rootView;
    this.mainTopButtonCollage = mainTopButtonCollage;
    this.mainTopButtonCrop = mainTopButtonCrop;
    this.mainTopButtonDesign = mainTopButtonDesign;
    this.mainTopButtonEdit = mainTopButtonEdit;
    this.mainTopButtonEffect = mainTopButtonEffect;
    this.mainTopButtonFilterNew = mainTopButtonFilterNew;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTopButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTopButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. With a parent given, the root gets
    // parent-derived LayoutParams but is added only by the explicit addView call below.
    View root = inflater.inflate(R.layout.main_top_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTopButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing: collage is checked
      // first and filter_new last.
      id = R.id.main_top_button_collage;
      ImageButton mainTopButtonCollage = ViewBindings.findChildViewById(rootView, id);
      if (mainTopButtonCollage == null) {
        break missingId;
      }

      id = R.id.main_top_button_crop;
      ImageButton mainTopButtonCrop = ViewBindings.findChildViewById(rootView, id);
      if (mainTopButtonCrop == null) {
        break missingId;
      }

      id = R.id.main_top_button_design;
      ImageButton mainTopButtonDesign = ViewBindings.findChildViewById(rootView, id);
      if (mainTopButtonDesign == null) {
        break missingId;
      }

      id = R.id.main_top_button_edit;
      ImageButton mainTopButtonEdit = ViewBindings.findChildViewById(rootView, id);
      if (mainTopButtonEdit == null) {
        break missingId;
      }

      id = R.id.main_top_button_effect;
      ImageButton mainTopButtonEffect = ViewBindings.findChildViewById(rootView, id);
      if (mainTopButtonEffect == null) {
        break missingId;
      }

      id = R.id.main_top_button_filter_new;
      ImageView mainTopButtonFilterNew = ViewBindings.findChildViewById(rootView, id);
      if (mainTopButtonFilterNew == null) {
        break missingId;
      }

      // Casts to LinearLayoutCompat; a root of another type throws ClassCastException.
      return new MainTopButtonLayoutBinding((LinearLayoutCompat) rootView, mainTopButtonCollage,
          mainTopButtonCrop, mainTopButtonDesign, mainTopButtonEdit, mainTopButtonEffect,
          mainTopButtonFilterNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
