/*
 * Inflates a layout rooted in a ConstraintLayout and holds typed references to six of its
 * descendant views. Both inflate overloads inflate without attaching, optionally add the root to a
 * parent, then call bind. bind resolves each id in order, stops at the first absent view, and
 * otherwise builds the binding through the private constructor.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class AigcToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityView;

  @NonNull
  public final ImageView backBtn;

  /**
   * Typed as plain View, so the lookup accepts any view class under this id; only its presence is
   * checked.
   */
  @NonNull
  public final View hasNew;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleView;

  private AigcToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView activityView,
      @NonNull ImageView backBtn, @NonNull View hasNew, @NonNull ImageView rightIcon,
      @NonNull TextView rightText, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.activityView = activityView;
    this.backBtn = backBtn;
    this.hasNew = hasNew;
    this.rightIcon = rightIcon;
    this.rightText = rightText;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AigcToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes layout params during inflation; attaching is done by addView, which needs a
   * non-null parent when attachToParent is true and runs before bind can throw.
   */
  @NonNull
  public static AigcToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aigc_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AigcToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.activityView;
      // findChildViewById searches rootView's children and casts to the declared type, so a view
      // of the wrong class under this id throws ClassCastException instead of being reported
      // missing.
      ImageView activityView = ViewBindings.findChildViewById(rootView, id);
      if (activityView == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.has_new;
      View hasNew = ViewBindings.findChildViewById(rootView, id);
      if (hasNew == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      // Example: if right_icon is absent, id holds right_icon when the block is left, even though
      // activityView, backBtn and hasNew were already found.
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root class throws ClassCastException
      // here after all six lookups succeeded.
      return new AigcToolbarBinding((ConstraintLayout) rootView, activityView, backBtn, hasNew,
          rightIcon, rightText, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
