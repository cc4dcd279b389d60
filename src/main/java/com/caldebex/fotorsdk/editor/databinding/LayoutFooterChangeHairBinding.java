/*
 * Binds the hair footer layout, which holds two RecyclerViews: a colour list and a second list
 * under recycler_view. The inflate overloads create the tree and pass it to bind. bind looks both
 * lists up in a fixed order before constructing the object, so a returned binding always has both
 * set. getRoot exposes the ConstraintLayout root to attach or show.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class LayoutFooterChangeHairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the recyclerColors id; it is a separate view from recyclerView, so each list can
   * have its own adapter.
   */
  @NonNull
  public final RecyclerView recyclerColors;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutFooterChangeHairBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerColors, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerColors = recyclerColors;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFooterChangeHairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFooterChangeHairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root; when a parent is given it is
    // still used to build layout params.
    View root = inflater.inflate(R.layout.layout_footer_change_hair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFooterChangeHairBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // This lookup runs first, so if both lists are absent the message names recyclerColors and
      // never reaches recycler_view.
      id = R.id.recyclerColors;
      RecyclerView recyclerColors = ViewBindings.findChildViewById(rootView, id);
      if (recyclerColors == null) {
        break missingId;
      }

      // Reassigning the shared id before each lookup means a break always leaves the failing
      // view's id for the message.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Both found lists go to the private constructor; a root that is not a ConstraintLayout
      // fails on the cast with ClassCastException.
      return new LayoutFooterChangeHairBinding((ConstraintLayout) rootView, recyclerColors,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
