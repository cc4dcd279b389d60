/*
 * Binds the background footer tool panel layout, whose root is a ConstraintLayout, to typed fields
 * for seven of its child views. Callers get those views without repeated lookups. Both inflate
 * overloads inflate the layout and then call bind. Callers can also pass an already inflated root
 * to bind directly. bind looks up each child by id in a fixed order and builds the instance only
 * when every lookup succeeds; otherwise it throws a NullPointerException carrying the resource
 * name of the first absent id. All fields are final and set once in the private constructor, so an
 * instance keeps the views found at bind time.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.widget.FeatureStoreView;
import com.caldebex.fotorsdk.widget.DynamicHeightSwitcher;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.ThumbCenterVerticalSeekBar;

public final class FotorBackgroundFooterToolPanelLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as a ConstraintLayout rather
   * than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat fotorBackgroundButtonLayout;

  @NonNull
  public final FotorImageButton fotorBackgroundButtonProportion;

  @NonNull
  public final FotorImageButton fotorBackgroundButtonTexture;

  @NonNull
  public final ThumbCenterVerticalSeekBar fotorBackgroundScaleSeek;

  @NonNull
  public final FotorTextView fotorBackgroundScaleText;

  @NonNull
  public final DynamicHeightSwitcher fotorBackgroundSwitcher;

  @NonNull
  public final FeatureStoreView storeView;

  private FotorBackgroundFooterToolPanelLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat fotorBackgroundButtonLayout,
      @NonNull FotorImageButton fotorBackgroundButtonProportion,
      @NonNull FotorImageButton fotorBackgroundButtonTexture,
      @NonNull ThumbCenterVerticalSeekBar fotorBackgroundScaleSeek,
      @NonNull FotorTextView fotorBackgroundScaleText,
      @NonNull DynamicHeightSwitcher fotorBackgroundSwitcher,
      @NonNull FeatureStoreView storeView) {
    this.rootView = rootView;
    this.fotorBackgroundButtonLayout = fotorBackgroundButtonLayout;
    this.fotorBackgroundButtonProportion = fotorBackgroundButtonProportion;
    this.fotorBackgroundButtonTexture = fotorBackgroundButtonTexture;
    this.fotorBackgroundScaleSeek = fotorBackgroundScaleSeek;
    this.fotorBackgroundScaleText = fotorBackgroundScaleText;
    this.fotorBackgroundSwitcher = fotorBackgroundSwitcher;
    this.storeView = storeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorBackgroundFooterToolPanelLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorBackgroundFooterToolPanelLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so inflate returns the layout's own
    // root, which bind needs. Passing parent still lets the root's layout params be built for that
    // container, and the view is added by hand just below.
    View root = inflater.inflate(R.layout.fotor_background_footer_tool_panel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorBackgroundFooterToolPanelLayoutBinding bind(@NonNull View rootView) {
    // On leaving the block by break, id holds the first missing view's id.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are absent the error names the
      // earliest one. For example, if both the button layout and the proportion button are
      // missing, the message names fotor_background_button_layout.
      id = R.id.fotor_background_button_layout;
      LinearLayoutCompat fotorBackgroundButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (fotorBackgroundButtonLayout == null) {
        break missingId;
      }

      id = R.id.fotor_background_button_proportion;
      FotorImageButton fotorBackgroundButtonProportion = ViewBindings.findChildViewById(rootView, id);
      if (fotorBackgroundButtonProportion == null) {
        break missingId;
      }

      id = R.id.fotor_background_button_texture;
      FotorImageButton fotorBackgroundButtonTexture = ViewBindings.findChildViewById(rootView, id);
      if (fotorBackgroundButtonTexture == null) {
        break missingId;
      }

      id = R.id.fotor_background_scale_seek;
      ThumbCenterVerticalSeekBar fotorBackgroundScaleSeek = ViewBindings.findChildViewById(rootView, id);
      if (fotorBackgroundScaleSeek == null) {
        break missingId;
      }

      id = R.id.fotor_background_scale_text;
      FotorTextView fotorBackgroundScaleText = ViewBindings.findChildViewById(rootView, id);
      if (fotorBackgroundScaleText == null) {
        break missingId;
      }

      id = R.id.fotor_background_switcher;
      DynamicHeightSwitcher fotorBackgroundSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (fotorBackgroundSwitcher == null) {
        break missingId;
      }

      id = R.id.store_view;
      FeatureStoreView storeView = ViewBindings.findChildViewById(rootView, id);
      if (storeView == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout. A root of another type that
      // still holds all seven children passes every lookup and then fails here with a
      // ClassCastException.
      return new FotorBackgroundFooterToolPanelLayoutBinding((ConstraintLayout) rootView,
          fotorBackgroundButtonLayout, fotorBackgroundButtonProportion,
          fotorBackgroundButtonTexture, fotorBackgroundScaleSeek, fotorBackgroundScaleText,
          fotorBackgroundSwitcher, storeView);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view. If only the store view is missing, the name ends in id/store_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
