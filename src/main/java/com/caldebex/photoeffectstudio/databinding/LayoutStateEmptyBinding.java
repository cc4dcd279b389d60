/*
 * Binds layout_state_empty, a LinearLayout root with four required children: a description
 * TextView, an ImageView and two plain Views. bind checks them in the order empty_desc, empty_iv,
 * empty_space_bottom, empty_space_top. The first one missing ends the search and is named in a
 * NullPointerException, and inflate only inflates and delegates to bind.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class LayoutStateEmptyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView emptyDesc;

  public final ImageView emptyIv;

  /**
   * Typed as plain View, so any view class carrying this id satisfies bind.
   */
  public final View emptySpaceBottom;

  public final View emptySpaceTop;

  private LayoutStateEmptyBinding(LinearLayout rootView, TextView emptyDesc, ImageView emptyIv,
      View emptySpaceBottom, View emptySpaceTop) {
    this.rootView = rootView;
    this.emptyDesc = emptyDesc;
    this.emptyIv = emptyIv;
    this.emptySpaceBottom = emptySpaceBottom;
    this.emptySpaceTop = emptySpaceTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStateEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStateEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root; attaching, if
    // asked, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_state_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStateEmptyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.empty_desc;
      TextView emptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (emptyDesc == null) {
        break missingId;
      }

      id = R.id.empty_iv;
      ImageView emptyIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyIv == null) {
        break missingId;
      }

      // bottom is checked before top, so if both are missing the message names empty_space_bottom.
      id = R.id.empty_space_bottom;
      View emptySpaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (emptySpaceBottom == null) {
        break missingId;
      }

      id = R.id.empty_space_top;
      View emptySpaceTop = ViewBindings.findChildViewById(rootView, id);
      if (emptySpaceTop == null) {
        break missingId;
      }

      // The LinearLayout cast comes last; a root of another type throws ClassCastException even
      // though all four children were found.
      return new LayoutStateEmptyBinding((LinearLayout) rootView, emptyDesc, emptyIv,
          emptySpaceBottom, emptySpaceTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
