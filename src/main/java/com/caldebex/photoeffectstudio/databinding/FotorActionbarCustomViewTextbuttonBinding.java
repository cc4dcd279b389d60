/*
 * Gives typed access to the fotor_actionbar_custom_view_textbutton layout: a FotorButton, a
 * FotorImageButton and a FotorTextView from the fotorsdk package, all under a RelativeLayout root.
 * The one-argument inflate forwards with no parent, and the three-argument inflate inflates and
 * optionally attaches. Both end in bind, which is also the entry point for a view inflated
 * elsewhere. bind checks fotor_action_option, fotor_actionbar_back and fotor_actionbar_title in
 * that order and throws on the first one that is absent.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorButton;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class FotorActionbarCustomViewTextbuttonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FotorButton fotorActionOption;

  @NonNull
  public final FotorImageButton fotorActionbarBack;

  @NonNull
  public final FotorTextView fotorActionbarTitle;

  private FotorActionbarCustomViewTextbuttonBinding(@NonNull RelativeLayout rootView,
      @NonNull FotorButton fotorActionOption, @NonNull FotorImageButton fotorActionbarBack,
      @NonNull FotorTextView fotorActionbarTitle) {
    this.rootView = rootView;
    this.fotorActionOption = fotorActionOption;
    this.fotorActionbarBack = fotorActionbarBack;
    this.fotorActionbarTitle = fotorActionbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorActionbarCustomViewTextbuttonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorActionbarCustomViewTextbuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true, the root is added
    // with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fotor_actionbar_custom_view_textbutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorActionbarCustomViewTextbuttonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.fotor_action_option;
      // findChildViewById returns the match through a generic cast to FotorButton. A view of an
      // unrelated class under this id therefore fails with ClassCastException at this assignment
      // instead of returning null.
      FotorButton fotorActionOption = ViewBindings.findChildViewById(rootView, id);
      if (fotorActionOption == null) {
        break missingId;
      }

      id = R.id.fotor_actionbar_back;
      FotorImageButton fotorActionbarBack = ViewBindings.findChildViewById(rootView, id);
      if (fotorActionbarBack == null) {
        break missingId;
      }

      id = R.id.fotor_actionbar_title;
      FotorTextView fotorActionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (fotorActionbarTitle == null) {
        break missingId;
      }

      return new FotorActionbarCustomViewTextbuttonBinding((RelativeLayout) rootView,
          fotorActionOption, fotorActionbarBack, fotorActionbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
