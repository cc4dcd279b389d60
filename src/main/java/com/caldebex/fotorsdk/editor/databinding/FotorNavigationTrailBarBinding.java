/*
 * Holds typed references to the three controls of a trail navigation bar: apply and back image
 * buttons and a title text view. inflate adds the bar's views into a caller's parent. bind then
 * finds the three controls by id under that parent and wraps them with it as root; a missing
 * control makes bind throw rather than return.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class FotorNavigationTrailBarBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent container, so getRoot hands back that container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FotorImageButton fotorNavigationApply;

  @NonNull
  public final FotorImageButton fotorNavigationBack;

  @NonNull
  public final FotorTextView fotorNavigationTitle;

  private FotorNavigationTrailBarBinding(@NonNull View rootView,
      @NonNull FotorImageButton fotorNavigationApply,
      @NonNull FotorImageButton fotorNavigationBack,
      @NonNull FotorTextView fotorNavigationTitle) {
    this.rootView = rootView;
    this.fotorNavigationApply = fotorNavigationApply;
    this.fotorNavigationBack = fotorNavigationBack;
    this.fotorNavigationTitle = fotorNavigationTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorNavigationTrailBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The three lookups run in the order apply, back, title. With only the title absent, id ends
    // as R.id.fotor_navigation_title and the message names it.
    missingId: {
      id = R.id.fotor_navigation_apply;
      FotorImageButton fotorNavigationApply = ViewBindings.findChildViewById(rootView, id);
      if (fotorNavigationApply == null) {
        break missingId;
      }

      id = R.id.fotor_navigation_back;
      FotorImageButton fotorNavigationBack = ViewBindings.findChildViewById(rootView, id);
      if (fotorNavigationBack == null) {
        break missingId;
      }

      id = R.id.fotor_navigation_title;
      FotorTextView fotorNavigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (fotorNavigationTitle == null) {
        break missingId;
      }

      return new FotorNavigationTrailBarBinding(rootView, fotorNavigationApply, fotorNavigationBack,
          fotorNavigationTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static FotorNavigationTrailBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, since there would be no container to add the
    // views to or to search afterwards.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.fotor_navigation_trail_bar, parent);
    return FotorNavigationTrailBarBinding.bind(parent);
  }
}
