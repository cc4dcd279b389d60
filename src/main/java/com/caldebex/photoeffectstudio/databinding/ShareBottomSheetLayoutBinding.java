/*
 * Binds the share_bottom_sheet_layout to typed fields. Its CoordinatorLayout root contains a close
 * icon, a bottom-sheet FrameLayout, a RecyclerView, a panel LinearLayout and a plain View with the
 * ID touch_outside. inflate builds the tree and passes the root to bind, which resolves the five
 * children in declaration order. The first one missing stops binding with a NullPointerException
 * that names it.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class ShareBottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final FrameLayout designBottomSheet;

  @NonNull
  public final RecyclerView shareActivityList;

  @NonNull
  public final LinearLayout shareBottomPanel;

  @NonNull
  public final View touchOutside;

  private ShareBottomSheetLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView closeView, @NonNull FrameLayout designBottomSheet,
      @NonNull RecyclerView shareActivityList, @NonNull LinearLayout shareBottomPanel,
      @NonNull View touchOutside) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.designBottomSheet = designBottomSheet;
    this.shareActivityList = shareActivityList;
    this.shareBottomPanel = shareBottomPanel;
    this.touchOutside = touchOutside;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. Attaching is done separately and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.share_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareBottomSheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is close_view, design_bottom_sheet, share_activity_list, share_bottom_panel,
    // touch_outside. For example, with only touch_outside absent, four lookups succeed before id
    // is left at R.id.touch_outside and reported.
    missingId: {
      id = R.id.close_view;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.design_bottom_sheet;
      FrameLayout designBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (designBottomSheet == null) {
        break missingId;
      }

      id = R.id.share_activity_list;
      RecyclerView shareActivityList = ViewBindings.findChildViewById(rootView, id);
      if (shareActivityList == null) {
        break missingId;
      }

      id = R.id.share_bottom_panel;
      LinearLayout shareBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (shareBottomPanel == null) {
        break missingId;
      }

      // touchOutside is typed as plain View, so a view of any class with this ID satisfies the
      // lookup.
      id = R.id.touch_outside;
      View touchOutside = ViewBindings.findChildViewById(rootView, id);
      if (touchOutside == null) {
        break missingId;
      }

      // Casting the root to CoordinatorLayout throws ClassCastException if the layout's root is of
      // another class.
      return new ShareBottomSheetLayoutBinding((CoordinatorLayout) rootView, closeView,
          designBottomSheet, shareActivityList, shareBottomPanel, touchOutside);
    }
    // The integer id is turned into its resource name so the exception message identifies the view
    // readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
