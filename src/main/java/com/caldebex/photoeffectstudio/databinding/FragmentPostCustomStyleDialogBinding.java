/*
 * Gives typed, non-null access to the views of the fragment_post_custom_style_dialog layout. Both
 * inflate overloads build the view tree from that layout and pass its root to bind. bind fetches
 * each required child by id in a fixed order and then calls the private constructor. If a child is
 * absent, it stops at the first gap and throws, naming that id. A finished binding holds the root
 * plus eight children under the display and hide prefixes: two ConstraintLayouts, two ImageViews,
 * two FotorTextView titles and two TextView subtitles.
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

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class FragmentPostCustomStyleDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView displaySubTitle;

  /**
   * Typed as FotorTextView, so bind throws ClassCastException when the view under this id is of
   * another class; every typed field here follows the same rule.
   */
  @NonNull
  public final FotorTextView displayTitle;

  @NonNull
  public final TextView hideSubTitle;

  @NonNull
  public final FotorTextView hideTitle;

  @NonNull
  public final ImageView ivDisplay;

  @NonNull
  public final ImageView ivHide;

  @NonNull
  public final ConstraintLayout layoutDisplay;

  @NonNull
  public final ConstraintLayout layoutHide;

  private FragmentPostCustomStyleDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView displaySubTitle, @NonNull FotorTextView displayTitle,
      @NonNull TextView hideSubTitle, @NonNull FotorTextView hideTitle, @NonNull ImageView ivDisplay,
      @NonNull ImageView ivHide, @NonNull ConstraintLayout layoutDisplay,
      @NonNull ConstraintLayout layoutHide) {
    this.rootView = rootView;
    this.displaySubTitle = displaySubTitle;
    this.displayTitle = displayTitle;
    this.hideSubTitle = hideSubTitle;
    this.hideTitle = hideTitle;
    this.ivDisplay = ivDisplay;
    this.ivHide = ivHide;
    this.layoutDisplay = layoutDisplay;
    this.layoutHide = layoutHide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes are not turned into layout parameters, and the
   * caller must attach getRoot itself.
   */
  @NonNull
  public static FragmentPostCustomStyleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostCustomStyleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build fitting layout parameters, while
    // attaching is left to the check below; attachToParent set with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_post_custom_style_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostCustomStyleDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.displaySubTitle;
      // The search covers the root's descendants, not the root itself; a root that is not a
      // ViewGroup fails here, so displaySubTitle is the id reported.
      TextView displaySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (displaySubTitle == null) {
        break missingId;
      }

      id = R.id.displayTitle;
      FotorTextView displayTitle = ViewBindings.findChildViewById(rootView, id);
      if (displayTitle == null) {
        break missingId;
      }

      id = R.id.hideSubTitle;
      TextView hideSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (hideSubTitle == null) {
        break missingId;
      }

      // Example: if hideTitle is absent, the three lookups above succeed, the break leaves id at
      // R.id.hideTitle, and the message carries that id's full resource name.
      id = R.id.hideTitle;
      FotorTextView hideTitle = ViewBindings.findChildViewById(rootView, id);
      if (hideTitle == null) {
        break missingId;
      }

      id = R.id.iv_display;
      ImageView ivDisplay = ViewBindings.findChildViewById(rootView, id);
      if (ivDisplay == null) {
        break missingId;
      }

      id = R.id.iv_hide;
      ImageView ivHide = ViewBindings.findChildViewById(rootView, id);
      if (ivHide == null) {
        break missingId;
      }

      id = R.id.layoutDisplay;
      ConstraintLayout layoutDisplay = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisplay == null) {
        break missingId;
      }

      id = R.id.layoutHide;
      ConstraintLayout layoutHide = ViewBindings.findChildViewById(rootView, id);
      if (layoutHide == null) {
        break missingId;
      }

      // The cast runs only after every child was found, so a root of another class throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentPostCustomStyleDialogBinding((ConstraintLayout) rootView,
          displaySubTitle, displayTitle, hideSubTitle, hideTitle, ivDisplay, ivHide, layoutDisplay,
          layoutHide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
