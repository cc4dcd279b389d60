/*
 * Binds a group-title row whose FrameLayout root holds a share button and a title view. inflate
 * produces the root from its layout and hands it to bind. bind looks up both children by id and
 * throws, naming the first absent one, before the private constructor can run.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ContestInspirationListGroupTitleItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FotorTextButton shareButton;

  @NonNull
  public final FotorTextView titleView;

  private ContestInspirationListGroupTitleItemBinding(@NonNull FrameLayout rootView,
      @NonNull FotorTextButton shareButton, @NonNull FotorTextView titleView) {
    this.rootView = rootView;
    this.shareButton = shareButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestInspirationListGroupTitleItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContestInspirationListGroupTitleItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. The root is attached by addView below,
    // and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.contest_inspiration_list_group_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestInspirationListGroupTitleItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Lookup order is share button then title, so if both are absent the error names shareButton
    // and titleView is never searched.
    missingId: {
      id = R.id.shareButton;
      FotorTextButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      FotorTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout, even if both
      // children were found.
      return new ContestInspirationListGroupTitleItemBinding((FrameLayout) rootView, shareButton,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
