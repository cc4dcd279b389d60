/*
 * Binds the overlay footer layout, a RelativeLayout root with six required child views, to public
 * fields. inflate loads the layout and passes its root to bind. bind looks up each child by id in
 * a fixed order and builds the binding only when all six are found. Otherwise it stops at the
 * first missing view and throws a NullPointerException whose message carries that view's resource
 * name. Every public field is therefore non-null for the life of the binding.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.weight.contour.ContourLayout;

public final class LayoutOverlayFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final ContourLayout contourLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout layoutAdd;

  @NonNull
  public final LinearLayout toolLayout;

  @NonNull
  public final RecyclerView toolRecyclerView;

  private LayoutOverlayFooterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addIcon,
      @NonNull ContourLayout contourLayout, @NonNull View divider,
      @NonNull RelativeLayout layoutAdd, @NonNull LinearLayout toolLayout,
      @NonNull RecyclerView toolRecyclerView) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.contourLayout = contourLayout;
    this.divider = divider;
    this.layoutAdd = layoutAdd;
    this.toolLayout = toolLayout;
    this.toolRecyclerView = toolRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOverlayFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOverlayFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false always returns the layout's own root. When attachToParent is true, the
    // view is added to parent by hand, so parent must not be null then.
    View root = inflater.inflate(R.layout.layout_overlay_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOverlayFooterBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that failed and is reported by name.
    int id;
    // Each step stores its id before searching, so a break leaves id on the first view not found.
    // For example, if add_icon is present but contourLayout is absent, id is R.id.contourLayout
    // and the last four ids are never searched.
    missingId: {
      id = R.id.add_icon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.contourLayout;
      // findChildViewById infers its return type from this assignment. A view carrying this id but
      // of another class fails here with ClassCastException instead of returning null.
      ContourLayout contourLayout = ViewBindings.findChildViewById(rootView, id);
      if (contourLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layout_add;
      RelativeLayout layoutAdd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdd == null) {
        break missingId;
      }

      id = R.id.tool_layout;
      LinearLayout toolLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolLayout == null) {
        break missingId;
      }

      id = R.id.tool_recycler_view;
      RecyclerView toolRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (toolRecyclerView == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout. The arguments follow the constructor's parameter
      // order exactly.
      return new LayoutOverlayFooterBinding((RelativeLayout) rootView, addIcon, contourLayout,
          divider, layoutAdd, toolLayout, toolRecyclerView);
    }
    // getResourceName yields the package:type/entry form, so the message ends with text such as
    // id/contourLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
