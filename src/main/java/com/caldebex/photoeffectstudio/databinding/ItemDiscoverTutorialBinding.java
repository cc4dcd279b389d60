/*
 * Binds a tutorial item layout whose root is a RoundConstraintLayout, holding seven child views.
 * These include both a plain ImageView and a ShowComparisonView for the tutorial image, and bind
 * requires both to exist. inflate builds the tree from R.layout.item_discover_tutorial and passes
 * it to bind. bind looks up each ID in turn and constructs the object only when every lookup
 * succeeds. Otherwise it throws NullPointerException with the first absent ID's resource name.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.RoundConstraintLayout;
import com.caldebex.fotorsdk.widget.ShowComparisonView;
import com.caldebex.photoeffectstudio.R;

public final class ItemDiscoverTutorialBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final TextView tvContrastAfter;

  @NonNull
  public final TextView tvContrastBefore;

  @NonNull
  public final FotorTextView tvTutorialDesc;

  @NonNull
  public final TextView tvTutorialShown;

  @NonNull
  public final FotorTextView tvTutorialTitle;

  @NonNull
  public final ImageView viewTutorialImageCommon;

  @NonNull
  public final ShowComparisonView viewTutorialImageComparison;

  /**
   * Only bind calls this, after confirming all seven children are present.
   */
  private ItemDiscoverTutorialBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull TextView tvContrastAfter, @NonNull TextView tvContrastBefore,
      @NonNull FotorTextView tvTutorialDesc, @NonNull TextView tvTutorialShown,
      @NonNull FotorTextView tvTutorialTitle, @NonNull ImageView viewTutorialImageCommon,
      @NonNull ShowComparisonView viewTutorialImageComparison) {
    this.rootView = rootView;
    this.tvContrastAfter = tvContrastAfter;
    this.tvContrastBefore = tvContrastBefore;
    this.tvTutorialDesc = tvTutorialDesc;
    this.tvTutorialShown = tvTutorialShown;
    this.tvTutorialTitle = tvTutorialTitle;
    this.viewTutorialImageCommon = viewTutorialImageCommon;
    this.viewTutorialImageComparison = viewTutorialImageComparison;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root itself is returned; parent only supplies LayoutParams
    // before the manual attach below.
    View root = inflater.inflate(R.layout.item_discover_tutorial, parent, false);
    // addView is called directly on parent, so a null parent with attachToParent true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverTutorialBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its ID can be reported.
    int id;
    missingId: {
      id = R.id.tv_contrast_after;
      TextView tvContrastAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvContrastAfter == null) {
        break missingId;
      }

      id = R.id.tv_contrast_before;
      TextView tvContrastBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvContrastBefore == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_desc;
      FotorTextView tvTutorialDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialDesc == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_shown;
      TextView tvTutorialShown = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialShown == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_title;
      FotorTextView tvTutorialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialTitle == null) {
        break missingId;
      }

      id = R.id.view_tutorial_image_common;
      ImageView viewTutorialImageCommon = ViewBindings.findChildViewById(rootView, id);
      if (viewTutorialImageCommon == null) {
        break missingId;
      }

      id = R.id.view_tutorial_image_Comparison;
      // The ID name uses a capital C and must match the layout's ID exactly, since resource names
      // are case-sensitive.
      ShowComparisonView viewTutorialImageComparison = ViewBindings.findChildViewById(rootView, id);
      if (viewTutorialImageComparison == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups, so a root of the wrong type fails only when
      // every child exists.
      return new ItemDiscoverTutorialBinding((RoundConstraintLayout) rootView, tvContrastAfter,
          tvContrastBefore, tvTutorialDesc, tvTutorialShown, tvTutorialTitle,
          viewTutorialImageCommon, viewTutorialImageComparison);
    }
    // id holds the first ID not found. For example, if tv_contrast_before and tv_tutorial_title
    // are both missing, the message names tv_contrast_before, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
