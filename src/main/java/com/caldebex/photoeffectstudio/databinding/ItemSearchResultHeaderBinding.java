/*
 * Binds the item_search_result_header layout: a LinearLayout root holding a View called divder, a
 * header ConstraintLayout, a FotorTextView title and a viewAll TextView, all exposed as public
 * final fields. Both inflate overloads pass the inflated root to bind. bind checks the four
 * children in that order and builds the binding only if every one is present; otherwise it throws
 * a NullPointerException carrying the resource name of the first one missing.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ItemSearchResultHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divder;

  @NonNull
  public final ConstraintLayout headerTextContainer;

  /**
   * The declared type is FotorTextView rather than TextView, so the view with id tvTitle must be
   * of that class.
   */
  @NonNull
  public final FotorTextView tvTitle;

  @NonNull
  public final TextView viewAll;

  private ItemSearchResultHeaderBinding(@NonNull LinearLayout rootView, @NonNull View divder,
      @NonNull ConstraintLayout headerTextContainer, @NonNull FotorTextView tvTitle,
      @NonNull TextView viewAll) {
    this.rootView = rootView;
    this.divder = divder;
    this.headerTextContainer = headerTextContainer;
    this.tvTitle = tvTitle;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params. Adding the root to the parent
    // happens separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_result_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // For example, if divder and headerTextContainer are found but tvTitle is not, id equals
    // R.id.tvTitle at the break, and viewAll is never looked up.
    missingId: {
      id = R.id.divder;
      View divder = ViewBindings.findChildViewById(rootView, id);
      if (divder == null) {
        break missingId;
      }

      id = R.id.headerTextContainer;
      ConstraintLayout headerTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerTextContainer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // If the view with this id exists but is not a FotorTextView, the assignment throws
      // ClassCastException instead of breaking out.
      FotorTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewAll;
      TextView viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      return new ItemSearchResultHeaderBinding((LinearLayout) rootView, divder, headerTextContainer,
          tvTitle, viewAll);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
